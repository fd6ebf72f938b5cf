package unnamed

/**
 * What the share dialog shares: the book's (or series') name and id; showSellerLink shows the
 * seller-link button.
 */
data class SearchSuggestion(val itemName: String, val itemId: String, val showSellerLink: Boolean)
