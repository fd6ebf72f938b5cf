/*
 * Immutable event holding one Boolean value.
 */
package unnamed

class ShouldReviewRetryEvent(val value: Boolean)
