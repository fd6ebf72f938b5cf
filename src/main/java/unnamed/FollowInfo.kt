package unnamed

/**
 * One thing the user follows: its kind, id and shown name.
 */
data class FollowInfo(@JvmField val type: FollowType, @JvmField val id: String, @JvmField val name: String)
