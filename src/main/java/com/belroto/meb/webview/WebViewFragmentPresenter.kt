/*
 * Decides how the web screen reacts to WebView events, acting only through the WebViewContract it
 * is given. Each new navigation resets the retry and progress indicators, may post a sync event,
 * and sends ID-card pages to the external browser. Load errors other than cache misses stop the
 * loading indicator and show a retry prompt whose click reloads the right URL. Links to the device
 * page open a separate web page screen with its own localized title.
 */
package com.belroto.meb.webview

import com.belroto.meb.R
import com.belroto.meb.webview.model.WebViewPageInitialData
import unnamed.Constants
import unnamed.ForceSyncEvent
import unnamed.ParamsFactory
import unnamed.StringUtils
import unnamed.WebViewContract
import unnamed.postBus

class WebViewFragmentPresenter(
    val view: WebViewContract,
    val initialData: WebViewPageInitialData
) : IWebViewFragmentPresenter {

    override fun onUrlLoading(url: String?) {
        view.hideTapToRetry()
        view.setProgress(0)
        view.setLoading(true)

        // Matching is case-insensitive: a URL ending "?FORCE_SYNC_MYSHELF=YES" lowercases to
        // contain "force_sync_myshelf=yes" and posts a ForceSyncEvent.
        if (url?.lowercase(StringUtils.DEFAULT_LOCALE)?.contains("force_sync_myshelf=yes") == true) {
            postBus(ForceSyncEvent())
        }

        // A null URL stops here, after the indicators have already been reset.
        val uploadUrl = url?.lowercase(StringUtils.DEFAULT_LOCALE) ?: return
        // Both patterns are compared against the lowercased URL, so "action=UploadIDCard" matches
        // in any letter case.
        if (uploadUrl.contains("action=UploadIDCard".lowercase(StringUtils.DEFAULT_LOCALE)) || uploadUrl.contains("action=verify_id_card")) {
            view.openExternalUrl(url)
        }
    }

    override fun loadContent() {
        view.loadUrl(initialData.resolvedUrl, initialData.postData)
    }

    override fun onClickToMyDevice(url: String?) {
        view.openWebViewPage(WebViewPageInitialData.create(Constants.MY_DEVICE_URL,
            ParamsFactory.buildParams(true, null))
            .copy(pageTitle = StringUtils.getLocalizedString(R.string.setting_my_devices)))
    }

    override fun isMyDeviceUrl(url: String?): Boolean {
        // A plain substring test, so any URL that embeds the device URL, including with extra
        // query text, counts as the device page.
        return url?.contains(Constants.MY_DEVICE_URL) == true
    }

    override fun onReceivedError(
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // This error is ignored and the loading state is left as it is; a null description becomes
        // "null" and is not skipped.
        if (description.toString() == "net::ERR_CACHE_MISS") {
            return
        }

        // The error message wraps the description in parentheses after fixed text.
        val errorMessage = "การเชื่อมต่อขัดข้อง ($description)"

        view.setLoading(false)
        view.showTapToRetry(errorMessage) {
            view.hideTapToRetry()
            // Retrying a failed sub-URL reloads it without post data; with no failing URL, or when
            // the initial page failed, the initial page is reloaded, including its POST body.
            if (failingUrl != null && failingUrl != initialData.resolvedUrl) {
                view.loadUrl(failingUrl, null)
            } else {
                view.loadUrl(initialData.resolvedUrl, initialData.postData)
            }
        }
    }

    /**
     * Any finished page ends loading, whatever its URL or title.
     */
    override fun onPageFinished(url: String?, title: String?) {
        view.setLoading(false)
    }

    override fun onProgressChanged(progress: Int) {
        view.setProgress(progress)
    }

    override fun onViewDestroyed() {
    }
}
