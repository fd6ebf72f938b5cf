/*
 * Operations a web page screen offers its caller: loading initial data or URLs, going back,
 * refresh control, progress and dialogs.
 */
package unnamed

import com.belroto.meb.webview.model.WebViewPageInitialData

interface WebViewPageView {
    fun setRefreshEnabled(isEnabled: Boolean)
    fun loadInitialData(data: WebViewPageInitialData?)
    fun goBack()
    fun loadUrl(url: String?)
    fun loadUrlWithCallback(url: String?,  callback : () -> Unit)
    fun setProgress(progress: Int)

    fun showDialog(title: String, message: String)
}
