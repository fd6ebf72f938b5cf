package unnamed

import java.net.URLEncoder

object UrlEncodingHelper {
    /** Encodes text for a URL's query, as UTF-8. */
    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
