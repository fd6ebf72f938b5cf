/*
 * Contract between the web page fragment and its presenter: the fragment forwards lifecycle and
 * WebView events, and the presenter decides each response.
 */
package com.belroto.meb.webview

interface IWebViewFragmentPresenter {
    fun loadContent()
    fun onViewDestroyed()
    fun onPageFinished(url: String?, title: String?)
    fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
    fun onProgressChanged(progress: Int)
    fun onUrlLoading(url: String?)
    fun onClickToMyDevice(url: String?)
    fun isMyDeviceUrl(url: String?): Boolean

}
