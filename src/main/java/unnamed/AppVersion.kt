package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.util.Patterns
import java.nio.ByteBuffer

/**
 * The app's version as requests report it, and small conversions the requests and the stored
 * session use: a long kept as 8 bytes, a folder url that file names are appended to, a price field.
 */
object AppVersion {

    @JvmStatic
    val version: String
        get() = getVersionName()

    @JvmStatic
    fun getVersionName(): String {
        val context = GlobalVariables.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun toBytes(value: Long): ByteArray = ByteBuffer.allocate(8).putLong(value).array()

    /**
     * Bytes from toBytes back to the long; null or shorter data gives 0.
     */
    @JvmStatic
    fun toLong(bytes: ByteArray?): Long = if (bytes == null || bytes.size < 8) 0 else ByteBuffer.wrap(bytes).long

    @JvmStatic
    fun isUrl(text: String?): Boolean = text != null && Patterns.WEB_URL.matcher(text.trim()).matches()

    @JvmStatic
    fun openUrl(activity: Activity?, url: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * A folder url ends with "/", so file names can be appended to it.
     */
    @JvmStatic
    fun normalizeUrl(url: String?): String? = if (url.isNullOrEmpty() || url.endsWith("/")) url else "$url/"

    @JvmStatic
    fun resolveUrl(url: String?): String? = normalizeUrl(url)

    @JvmStatic
    fun normalizePath(url: String): String = normalizeUrl(url)!!

    /**
     * Filters for a number with at most integerDigits digits before the point and fractionDigits
     * after it.
     */
    @JvmStatic
    fun createDecimalFilters(integerDigits: Int, fractionDigits: Int): Array<InputFilter> {
        val pattern = Regex("\\d{0,$integerDigits}(\\.\\d{0,$fractionDigits})?")
        return arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
            if (pattern.matches(result)) null else ""
        })
    }
}
