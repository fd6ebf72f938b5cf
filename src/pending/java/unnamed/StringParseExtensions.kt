/*
 * Parses a string to Double only when it matches FloatValuePattern; non-matching or unparsable
 * text yields null.
 */
package unnamed

open class StringParseExtensions : AppendableUtils()
{
    companion object {
        @JvmStatic
        fun String.toDoubleOrNull(): Double? {
            return try {
                if (FloatValuePattern.value.matches(this))
                    this.toDouble() else null
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
