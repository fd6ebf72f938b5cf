/*
 * Closed set of subscription kinds sharing a code: a special price, or a free subscription.
 */
package unnamed

sealed class Subscription {
    
    abstract val code: String
    
    data class SpecialPrice(override val code: String, val price: Double) : Subscription()
    
    data class FreeSubscription(override val code: String, val subscriptionId: Int) : Subscription()
}
