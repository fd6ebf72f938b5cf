/*
 * Parses a decimal Int, giving null for bad text or overflow, e.g. "3000000000".
 */
package unnamed

object StringToIntLenientParser : (String) -> Int? {
    override fun invoke(value: String): Int? {
        return value.toIntOrNull()
    }
}
