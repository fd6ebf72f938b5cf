/*
 * An immutable RequiredAction holding one BookSubscription, compared by that subscription.
 */
package unnamed

data class ShowSubscriptionPackage(val subscription: BookSubscription) : RequiredAction() {
}
