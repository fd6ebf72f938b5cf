package unnamed

/**
 * Open base that cache models extend; it adds nothing to BaseModel.
 */
open class CacheBaseModel: AbstractBaseModel()
