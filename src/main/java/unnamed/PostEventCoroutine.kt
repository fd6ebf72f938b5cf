package unnamed

/**
 * Tells the shelf that the book covers were cleared and fetched again.
 */
class PostEventCoroutine {
    fun execute() {
        EventBus.post(BookThumbnailsClearEvent())
    }
}
