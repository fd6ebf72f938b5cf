package unnamed

/**
 * The block's result when the value is true, null otherwise.
 */
inline fun <T> Boolean.ifTrueGet(block: () -> T): T? = if (this) block() else null
