/*
 * Parses a decimal Long; toLong throws NumberFormatException on bad or overflowing text.
 */
package unnamed

object StringToLongParser : (String) -> Long {
    override fun invoke(value: String): Long {
        return value.toLong()
    }
}
