package unnamed

/**
 * Free-book failure: the promo code was not found.
 */
object PromoNotFoundFailure : FreeBookFailure()
