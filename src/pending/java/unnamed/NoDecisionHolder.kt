/*
 * Holds one shared CurrencySymbol instance built with the name NO_DECISION and exposed as Any.
 */
package unnamed

object NoDecisionHolder {
    val NO_DECISION: Any = CurrencySymbol("NO_DECISION")

    fun getNoDecision() = NO_DECISION
}
