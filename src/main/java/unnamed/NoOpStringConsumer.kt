/*
 * Callback that accepts a string and ignores it.
 */
package unnamed

@Suppress("UNUSED_PARAMETER")
internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}
