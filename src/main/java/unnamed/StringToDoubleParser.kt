/*
 * Parses a string as a Double, giving null when it is not a valid number.
 */
package unnamed

object StringToDoubleParser : (String) -> Double? {
    override fun invoke(value: String): Double? {
        return value.toDoubleOrNull()
    }
}
