package unnamed

/**
 * What a book's buy button offers, under the name [buyButtonText] gives it.
 */
typealias BuyButtonType = BuyButtonState
