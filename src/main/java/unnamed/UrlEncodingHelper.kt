/*
 * Lets Java code call urlEncode as a static method.
 */
package unnamed

object UrlEncodingHelper {
    @JvmStatic
    fun encode(value: String): String = urlEncode(value)
}
