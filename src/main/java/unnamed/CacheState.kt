package unnamed

/**
 * Idle and Done are singletons; ErrorMessage carries a description and does not keep its code.
 */
sealed class CacheState {
    class ErrorMessage(code: Int, val description: String) : CacheState()
    object Idle : CacheState()
    object Done : CacheState()
}
