/*
 * Builds URL query strings for web requests, clears the WebView's on-disk data and checks whether
 * a URL belongs to the mebmarket.com domain. buildTokenQuery and buildRequestQuery collect
 * key/value pairs and hand them to buildQueryString, which encodes and joins them. ParamsFactory
 * forwards to buildRequestQuery.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder

fun buildTokenQuery(): String {
    val data = mutableListOf<Pair<String, String>>()
    UserManagerImpl.getInstance().getToken()?.let { data += ("token" to it) }
    return buildQueryString(data)
}

fun clearWebViewCache() {
    try {
        val context: Context = GlobalVariables.getGlobalContext()
        val webViewCacheDir = File(context.filesDir.parent + "/app_webview")
        if (webViewCacheDir.isDirectory) {
            GlobalVariables.deleteDirectoryRecursive(webViewCacheDir)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun buildRequestQuery(withToken: Boolean = false, params: List<Pair<String, String>>? = null, isTablet: Boolean?=false): String {
    val data = mutableListOf<Pair<String, String>>()
    params?.let { data.addAll(it) }
    if (withToken) UserManagerImpl.getInstance().getToken()?.let { data += ("token" to it) }
    data += ("device" to Build.MODEL)
    data += ("app_id" to AppConfig.variant)
    data += ("app_platform" to "AND")
    data += ("app_ver" to AppVersion.version)

    // Passing null omits istablet, but the default false still sends istablet=false.
    isTablet?.let{data += ("istablet" to it.toString())}
    return buildQueryString(data)
}

/**
 * Values are URL encoded before joining, so an "&" or "=" inside a value stays in its pair.
 */
fun buildQueryString(dataList: List<Pair<String, String>>): String{
    var queryString = ""
    dataList.forEach {
        // The separator is added only once queryString has content. Keys are not encoded. For
        // example, [(a,"1 2"),(b,"x&y")] gives a=1+2&b=x%26y.
        if (queryString.isNotBlank()) {
            queryString += "&"
        }
        queryString += it.first + "=" + URLEncoder.encode(it.second, "UTF-8")
    }
    return queryString
}
fun String.isMebUrl(): Boolean{
    val correctHost = listOf("mebmarket.com")
    val correctSubHost = listOf(".mebmarket.com")

    var host: String?
    try {
        val uri = URI(this)
        // An unparseable string, or one without a host, leaves host null, which matches neither
        // list.
        host = uri.host?.lowercase(StringUtils.DEFAULT_LOCALE)
    } catch ( me: URISyntaxException ) {
        host = null
    }
    // Accepts the bare domain or any subdomain. shop.mebmarket.com passes, while notmebmarket.com
    // fails because the suffix needs the leading dot.
    return correctHost.any{ it == host} || correctSubHost.any{ host?.endsWith(it) == true}
}

/**
 * buildRequestQuery under the names its callers use.
 */
object ParamsFactory {
    fun build(withToken: Boolean, params: List<Pair<String, String>>?, isTablet: Boolean?): String =
        buildRequestQuery(withToken, params, isTablet)

    fun buildParams(withToken: Boolean, params: List<Pair<String, String>>?, isTablet: Boolean? = false): String =
        buildRequestQuery(withToken, params, isTablet)

    fun create(withToken: Boolean): String = buildRequestQuery(withToken)
}
