package unnamed
import com.google.gson.reflect.TypeToken

/** Type token for a read-only list of [AudioBookmark]. */
class McWildListTypeToken : TypeToken<List<AudioBookmark>>()
