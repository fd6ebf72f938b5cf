package unnamed

/**
 * Post data for a web page: the app's request parameters go only to the store's own hosts.
 */
object ParamsEncoder {
    fun fromUrl(url: String): String? = if (url.isMebUrl()) null else ""

    fun create(withToken: Boolean, params: List<Pair<String, String>>?, isTablet: Boolean?): String =
        buildRequestQuery(withToken, params, isTablet)

    private var params: String? = null

    @JvmStatic fun prepareParams() { params = buildRequestQuery(true, null, null) }

    @JvmStatic fun getParams(): String = params ?: buildRequestQuery(true, null, null).also { params = it }
}
