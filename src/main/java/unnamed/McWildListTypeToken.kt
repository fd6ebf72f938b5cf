package unnamed

/** Type token for a read-only list of [AudioBookmark]. */
class McWildListTypeToken : Nw0<List<AudioBookmark>>()
