/*
 * Encodes bytes as one line of Base64 text; NO_WRAP omits line breaks.
 */
package unnamed

import android.util.Base64
import java.io.IOException

object Base64Encoder {
    @JvmStatic
    @Throws(IOException::class)
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
