/*
 * Book callback that accepts a book and does nothing with it.
 */
package unnamed

@Suppress("UNUSED_PARAMETER")
internal object NoOpBookConsumer : (Book) -> Unit {
    override fun invoke(it: Book) {}
}
