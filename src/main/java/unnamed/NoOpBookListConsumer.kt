/*
 * Callback that accepts a list of books and ignores it.
 */
package unnamed

@Suppress("UNUSED_PARAMETER")
internal object NoOpBookListConsumer : (List<Book>) -> Unit {
    override fun invoke(it: List<Book>) {}
}
