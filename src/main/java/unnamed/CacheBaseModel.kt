package unnamed

/**
 * Open base that cache models extend; it adds nothing to AbstractBaseModel.
 */
open class CacheBaseModel: AbstractBaseModel()
