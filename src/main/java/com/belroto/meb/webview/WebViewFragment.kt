/*
 * Hosts a WebView whose navigation, errors, progress and file-chooser requests are forwarded to a
 * presenter, which drives the screen back through the WebViewContract methods. onCreate builds the
 * presenter from the Parcelable initial data in the arguments; onCreateView inflates the binding;
 * onViewCreated attaches the state holder to the layout, installs the WebView clients and only
 * then asks the presenter to load content. Contract calls mostly write fields of viewState, which
 * the bound layout reads, while loadUrl drives the WebView directly. A pending file chooser
 * callback is kept in filePathCallback until onActivityResult answers it.
 */
package com.belroto.meb.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.webview.model.WebViewPageInitialData
import unnamed.AnalyticsHelper
import unnamed.WebPageViewModel
import androidx.databinding.DataBindingUtil
import unnamed.StringUtils
import unnamed.WebViewContract
import unnamed.WebViewFragmentBinding
import unnamed.navigateToExternalBrowser
import unnamed.navigateToWebViewActivityNew
import unnamed.value

class WebViewFragment : Fragment(), WebViewContract {

    /**
     * Stays null when the arguments carry no initial data; every use is null-safe, so all
     * presenter-driven behaviour then silently does nothing.
     */
    private var presenter: IWebViewFragmentPresenter? = null
    /**
     * Set in onCreateView; before that, loadUrl and the retry click listener have no view to act
     * on and are dropped.
     */
    private var binding: WebViewFragmentBinding? = null
    private var clearCacheOnLoad = false
    /**
     * Callback of the file chooser currently open; it is answered and cleared in onActivityResult,
     * or answered with null when a newer chooser replaces it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileCallback: ValueCallback<Uri>? = null
    private val viewState = WebPageViewModel()

    companion object {
        // Stores the data under "initialData", the key onCreate reads back, so the presenter can
        // be rebuilt from the arguments if the fragment is recreated.
        fun newInstance(data: WebViewPageInitialData): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("initialData", data)
                }
            }
        }
    }

    override fun openWebViewPage(data: WebViewPageInitialData) {
        navigateToWebViewActivityNew(data)
    }

    override fun setProgress(progress: Int) {
        viewState.progressState.value = progress
    }

    override fun hideTapToRetry() {
        viewState.tapToRetryState.value = false
    }

    /**
     * The click listener is replaced on each call, so only the latest onClick runs; if the binding
     * is not yet inflated the state still changes but no listener is set.
     */
    override fun showTapToRetry(errorMessage: String, onClick: () -> Unit) {
        viewState.errorState.value = errorMessage
        viewState.tapToRetryState.value = true
        binding?.tapToRetry?.layout?.setOnClickListener {
            onClick()
        }
    }

    override fun setLoading(show: Boolean) {
        viewState.loadingState.value = show
    }

    /**
     * After calling navigateToExternalBrowser, the host activity is finished so this screen does
     * not stay behind the external page.
     */
    override fun openExternalUrl(url: String) {
        navigateToExternalBrowser(url)
        activity?.finish()
    }

    /**
     * A null or empty postData loads the URL as a GET; otherwise the string is encoded with
     * Kotlin's default UTF-8 and sent as a POST body.
     */
    override fun loadUrl(url: String, postData: String?) {
        binding?.webView?.let sureLet@{
            if (clearCacheOnLoad) {
                it.clearCache(true)
            }
            if (postData.isNullOrEmpty()) {
                it.loadUrl(url)
            } else {
                it.postUrl(url, postData!!.toByteArray())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request codes 100 and 1001 are handled here; 100 is the code onShowFileChooser
        // starts its picker with.
        if (requestCode != 100 && requestCode != 1001) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult yields null for a cancelled pick, so the page's file input is still
            // released; the field is cleared so the same callback is not answered twice.
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            filePathCallback = null
        } else {
            var result: Uri? = null
            if (fileCallback == null) return
            if (intent != null && resultCode == Activity.RESULT_OK) result = intent.data
            fileCallback?.onReceiveValue(result)
            fileCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong-typed argument leaves the presenter null, yet the screen is still
        // tracked, with "no_data" in place of the URL.
        val initialData = arguments?.getParcelable<Parcelable>("initialData") as? WebViewPageInitialData
        initialData?.let {
            presenter = WebViewFragmentPresenter(this, it)
        }
        AnalyticsHelper.trackScreen(this, "WebView_" + StringUtils.orFallback(initialData?.resolvedUrl, "no_data"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.viewModel = viewState
            // Clients and settings are installed before loadContent below, so the very first load
            // already reports progress, errors and link handling.
            configureWebView(it.webView)
        }
        presenter?.loadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter instance is kept for the fragment's lifetime; it is only notified that the
        // view is gone.
        presenter?.onViewDestroyed()
    }

    /**
     * Installs a WebViewClient and WebChromeClient that forward page events to the presenter, then
     * enables JavaScript, script-opened windows and pinch zoom without on-screen zoom buttons.
     */
    fun configureWebView(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter?.onPageFinished(url, view?.title)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                presenter?.onReceivedError(errorCode, description, failingUrl)
            }

            // URLs matching the device page are handed to the presenter and never loaded in this
            // WebView (true); any other URL is reported and left to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val shouldOverride: Boolean
                if (presenter?.isMyDeviceUrl(url) == true) {
                    presenter?.onClickToMyDevice(url)
                    shouldOverride = true
                } else {
                    presenter?.onUrlLoading(url)
                    shouldOverride = super.shouldOverrideUrlLoading(view, url)
                }
                return shouldOverride
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A missing error becomes code -1, and a missing description becomes the text
                // "null" through toString.
                val errorCode = error?.errorCode ?: -1
                val desc = error?.description.toString()
                val failingUrl = request?.url?.toString()
                presenter?.onReceivedError(errorCode, desc, failingUrl)
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                if (presenter?.isMyDeviceUrl(url) == true) {
                    presenter?.onClickToMyDevice(request?.url.toString())
                    return true
                }
                presenter?.onUrlLoading(url)
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                presenter?.onProgressChanged(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // An earlier chooser still waiting is answered with null before being replaced, so
                // no page callback is left unanswered.
                this@WebViewFragment.filePathCallback?.onReceiveValue(null)
                this@WebViewFragment.filePathCallback = null
                this@WebViewFragment.filePathCallback = filePathCallback
                var intent: Intent? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = fileChooserParams.createIntent()
                }
                try {
                    // If no activity can handle the intent, the callback is dropped and false is
                    // returned, telling the WebView that no chooser was shown.
                    startActivityForResult(intent, 100)
                } catch (e: android.content.ActivityNotFoundException) {
                    this@WebViewFragment.filePathCallback = null
                    return false
                }
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }
}
