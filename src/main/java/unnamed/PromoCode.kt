/*
 * Wraps a single promo code string as a read-only value.
 */
package unnamed

class PromoCode(val promoCode: String) {}
