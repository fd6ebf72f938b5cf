/*
 * Accepts a string as a function value and ignores it.
 */
package unnamed

object StringConsumer : Function1<String, Unit> {
    override fun invoke(it: String) {
	consume(it)
    }

    fun consume(it: String) = Unit
}
