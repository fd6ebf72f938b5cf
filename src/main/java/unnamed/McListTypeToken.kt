package unnamed
import com.google.gson.reflect.TypeToken

/** Type token for a mutable list of [AudioBookmark]. */
class McListTypeToken : TypeToken<MutableList<AudioBookmark>>()
