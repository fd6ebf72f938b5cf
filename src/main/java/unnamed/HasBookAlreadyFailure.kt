package unnamed

/**
 * A stateless singleton FreeBookFailure, so every use shares one instance.
 */
object HasBookAlreadyFailure : FreeBookFailure()
