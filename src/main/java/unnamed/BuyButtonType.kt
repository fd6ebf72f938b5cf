package unnamed

/**
 * What a book's buy button offers; [buyButtonText] gives its label.
 */
enum class BuyButtonType {
    Open, Restore, Owned, Buy, Free, FreeStar, FreeSubscription
}
