/*
 * Parses a decimal Int, giving null when the text is invalid or overflows.
 */
package unnamed

object StringToIntStrictParser : (String) -> Int? {
    override fun invoke(value: String): Int? {
        return value.toIntOrNull()
    }
}
