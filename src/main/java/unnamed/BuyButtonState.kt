package unnamed

/**
 * What a book's buy button does for the user now: open (owned), buy, restore from the cloud, wait
 * for a download, add a free book, claim a bundle's book, or get it through a free subscription.
 */
enum class BuyButtonState {
    Read, Buy, Restore, Downloading, AddFree, Claim, FreeSubscription;

    // The names the store's book cells give these states.
    companion object {
        @JvmField val Get = AddFree
        @JvmField val Download = Restore
        @JvmField val Purchasable = Buy
    }
}

/** The buy-button state under the names the book cells give it. */
typealias PurchaseOption = BuyButtonState

typealias PriceInfo = BuyButtonState
