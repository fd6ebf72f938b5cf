/*
 * Declares a singleton failure case of FreeBookFailure for a used promo.
 */
package unnamed

object PromoUsedFailure : FreeBookFailure()
