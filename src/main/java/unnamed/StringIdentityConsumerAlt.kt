/*
 * Function object that returns its string argument unchanged, with no conversion.
 */
package unnamed

object StringIdentityConsumerAlt : (String) -> String {
    override fun invoke(value: String): String {
        return value
    }
}
