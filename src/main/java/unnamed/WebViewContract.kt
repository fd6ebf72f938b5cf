package unnamed

import com.belroto.meb.webview.model.WebViewPageInitialData

/**
 * The web page screen as its presenter drives it.
 */
interface WebViewContract {
    fun openWebViewPage(data: WebViewPageInitialData)
    fun setProgress(progress: Int)
    fun hideTapToRetry()
    fun showTapToRetry(errorMessage: String, onClick: () -> Unit)
    fun setLoading(show: Boolean)
    fun openExternalUrl(url: String)
    fun loadUrl(url: String, postData: String?)
}
