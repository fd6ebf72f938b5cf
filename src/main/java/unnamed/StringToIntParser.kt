/*
 * Parses a decimal Int, giving null for non-numeric or out-of-range text.
 */
package unnamed

object StringToIntParser : (String) -> Int? {
    override fun invoke(value: String): Int? {
        return value.toIntOrNull()
    }
}
