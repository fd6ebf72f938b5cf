package unnamed

/**
 * Tells the shelf that the book covers were cleared and fetched again.
 */
class NotifyBookThumbnailsCleared {
    fun execute() {
        postBus(BookThumbnailsClearEvent())
    }
}
