package unnamed

/**
 * Posted when a book left the wish list.
 */
class RemoveBookFromWishListEvent
