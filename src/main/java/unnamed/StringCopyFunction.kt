/*
 * Function object that returns the string's toString result, which is the same string.
 */
package unnamed

object StringCopyFunction : (String) -> String {
    override fun invoke(value: String): String {
        return value.toString()
    }
}
