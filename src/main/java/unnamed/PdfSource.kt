package unnamed

import android.content.Context
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * One page pack of a PDF book as the server sends it: XORed with an MD5 key stream of the book's
 * opt-key and the pack name. A wrong key gives bytes that are no PDF, so open returns null.
 */
class PdfSource(private val file: File, private val packName: String, bookId: String, packIndex: String,
                preOptKey: String, private val optKey: String) {

    fun open(context: Context, core: PdfiumCore): PdfDocument? {
        return try {
            core.newDocument(decrypt(file.readBytes()))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun decrypt(data: ByteArray): ByteArray {
        val md5 = MessageDigest.getInstance("MD5")
        var block = 0
        var i = 0
        while (i < data.size) {
            val stream = md5.digest("$optKey:$packName:$block".toByteArray())
            for (j in 0 until minOf(16, data.size - i)) {
                data[i + j] = (data[i + j].toInt() xor stream[j].toInt()).toByte()
            }
            i += 16
            block++
        }
        // The download zeroes a pack's first four bytes (FileDownloadTask.writeMebHeader): the PDF magic.
        "%PDF".toByteArray().copyInto(data, 0, 0, minOf(4, data.size))
        return data
    }
}
