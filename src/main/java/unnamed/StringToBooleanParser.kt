/*
 * Maps a string to true only when it equals "true", ignoring case.
 */
package unnamed

object StringToBooleanParser : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.toBoolean()
    }
}
