package unnamed

/**
 * Why a page of a store section's books could not be loaded.
 */
sealed class CacheBookFail

object CacheBookEmpty : CacheBookFail()

object CacheBookInternetFail : CacheBookFail()
