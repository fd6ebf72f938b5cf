/*
 * Defines a RequiredAction holding issueLeft, a BookSubscription and subsIndex.
 */
package unnamed

/**
 * As a data class, equality compares all three constructor values.
 */
data class ShowExtendSubscription(val issueLeft: Int, val subscription: BookSubscription, val subsIndex: Int) : RequiredAction()
