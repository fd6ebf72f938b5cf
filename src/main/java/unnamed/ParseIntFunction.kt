/*
 * Parses decimal text to Int, giving null for non-numeric or out-of-range input.
 */
package unnamed

object ParseIntFunction : Function1<String, Int?> {
    override fun invoke(it: String) = it.toIntOrNull()
}
