/*
 * String extension returning the MD5 digest as hex via the MD5 library.
 */
package unnamed

import com.twmacinta.util.MD5

fun String.md5() : String {
    val md5 = MD5()
    md5.Update(this,null)
    return md5.asHex()
}
