package unnamed

/** Type token for a mutable list of [AudioBookmark]. */
class McListTypeToken : Nw0<MutableList<AudioBookmark>>()
