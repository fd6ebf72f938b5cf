package unnamed

/**
 * Idle and Done are singletons; Message2 carries a description and does not keep its code.
 */
sealed class CacheState {
    class Message2(code: Int, val description: String) : CacheState()
    object Idle : CacheState()
    object Done : CacheState()
}
