package unnamed

object HashUtils {

    /**
     * The MD5 hex of the parts written one after another; null is written as "null".
     */
    fun md5Of(vararg parts: Any?): String = parts.joinToString("") { it.toString() }.md5()
}
