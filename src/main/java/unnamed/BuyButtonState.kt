package unnamed

/**
 * What a book's buy button does for the user now: open (owned), buy, restore from the cloud, wait
 * for a download, add a free book, claim a bundle's book, or get it through a free subscription.
 */
enum class BuyButtonState {
    Read, Buy, Restore, Downloading, AddFree, Claim, FreeSubscription
}
