package unnamed

/**
 * Why a store tab's sections could not be loaded.
 */
sealed class MultipleCacheFail

object MultipleCacheNoToken : MultipleCacheFail()

object MultipleCacheInvalidToken : MultipleCacheFail()

object MultipleCacheConnectionFail : MultipleCacheFail()

class MultipleCacheMessageFail(val message: String) : MultipleCacheFail()

object EmptyMultipleCache : MultipleCacheFail()

object EmptySubCategoryGroup : MultipleCacheFail()
