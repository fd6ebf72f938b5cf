package unnamed

/**
 * What the store's buy, get and add-to-cart calls report: a failure (a ResultBase, or a
 * FreeBookFailure for a free book), an action the user must take first (a RequiredAction), or a
 * success.
 */
typealias Failure = ResultBase

typealias Action = RequiredAction

sealed class Success {
    /** The book is on the shelf (it was free, or the user had it already). */
    object AlreadyOwned : Success()

    /** The book or subscription went into the cart. */
    object Purchased : Success()
}

object AdultOnlyFailure : ResultBase()

object UnavailableFailure : ResultBase()

object BlockedFailure : ResultBase()

/** The cart reported the book as already there. */
object CancelledFailure : ResultBase()

/** A flexible-price book needs its price chosen before it goes into the cart. */
object RequireFlexiblePriceAction : RequiredAction()

object AdultOnlyFreeBookFailure : FreeBookFailure()

object UnavailableFreeBookFailure : FreeBookFailure()

object NoTokenFreeBookFailure : FreeBookFailure()
