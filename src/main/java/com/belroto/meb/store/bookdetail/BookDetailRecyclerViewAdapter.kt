/*
 * Sets up the views of the book detail list as their bindings are created. A rating bar passes the
 * rating chosen by a touch to the presenter. The web detail view keeps its view model's viewState
 * in step with loading: CountState carries progress from page start, DefaultState marks a finished
 * load, and YoutubeRetryState marks a failure. Once in YoutubeRetryState, a tap on the item
 * reloads the view model's url, and the page start that follows begins the cycle again.
 */
package com.belroto.meb.store.bookdetail

import android.graphics.Bitmap
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding

import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.BindableViewHolder
import com.belroto.meb.view.DataBindingViewHolder

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import unnamed.BackgroundScope
import kotlinx.coroutines.Dispatchers
import unnamed.DetailLoadState
import unnamed.ItemDetailBinding
import unnamed.PickedCommentItemViewModel
import unnamed.RatingBarBinding
import unnamed.WebDetailBinding
import unnamed.YoutubeItem

class BookDetailRecyclerViewAdapter(private val presenter: IBookDetailPresenter?) :
    BindableRecyclerViewAdapter(presenter = presenter) {

    /**
     * Each cast returns early when the holder, binding or item is of another type.
     */
    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is DataBindingViewHolder) return
        val binding = holder.binding as? ItemDetailBinding ?: return
        val pickedCommentVM = getItem(position) as? PickedCommentItemViewModel ?: return
        val pickedComment = pickedCommentVM.pickedCommentItem ?: return
    }

    override fun onDataBindingCreated(binding: ViewDataBinding) {
        if (binding is RatingBarBinding) {
            val ratingBarBinding = binding
            // Returning false leaves the touch to the rating bar itself, so it still moves its
            // stars and updates its value.
            binding.ratingBar.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    BackgroundScope.launchCoroutine {
                        // レーティングバーの値は少し待ってから読む
                        delay(5L)
                        // The rating is read on the main thread because it reads a view's state,
                        // and only when the binding has a view model to pass to the presenter.
                        withContext(Dispatchers.Main) {
                            val rating = ratingBarBinding.ratingBar.rating.toInt()
                            ratingBarBinding.viewModel?.let {
                                presenter?.onClickAddRating(it, rating)
                            }
                        }
                    }
                }
                return@setOnTouchListener false
            }
        } else if (binding is WebDetailBinding) {
            val webBinding = binding
            val webView = binding.webView
            // Together with overview mode and a wide viewport, a 1 percent initial scale lets the
            // page open zoomed out to fit the view's width.
            webView.setInitialScale(1)
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.pluginState = WebSettings.PluginState.ON
            // Pinch zoom is on, while the on-screen zoom buttons are hidden.
            webView.settings.setBuiltInZoomControls(true);
            webView.settings.setDisplayZoomControls(false);
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    val vm = webBinding.viewModel ?: return
                    val curVS = vm.viewState.get()
                    // DefaultState and YoutubeRetryState are final states; a late page finish must not overwrite a
                    // failure.
                    if (curVS is DetailLoadState.DefaultState || curVS is DetailLoadState.YoutubeRetryState) {
                        // エラー時にpageFinishedが来るので、エラー表示を維持する
                    } else {
                        vm.viewState.set(DetailLoadState.DefaultState())
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    val vm = webBinding.viewModel ?: return
                    // Every page start, including the reload from a retry tap, resets progress to
                    // zero and so leaves any earlier failure state.
                    vm.viewState.set(DetailLoadState.CountState(0))
                }

                override fun onReceivedHttpError(
                    view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // HTTP errors on subresources such as images or scripts are ignored; only a
                    // failed main document shows the retry state.
                    if (request?.isForMainFrame != true) return
                    val vm = webBinding.viewModel ?: return
                    vm.viewState.set(DetailLoadState.YoutubeRetryState())
                }

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // ERR_CACHE_MISS はエラー表示にしない
                    if ("net::ERR_CACHE_MISS" == error?.description.toString()) {
                        return
                    }

                    val vm = webBinding.viewModel ?: return
                    vm.viewState.set(DetailLoadState.YoutubeRetryState())
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    val vm = webBinding.viewModel ?: return
                    val curVS = vm.viewState.get()
                    // For example, a progress of 100 reported after an error keeps
                    // YoutubeRetryState instead of showing a count again; after the next page
                    // start, CountState lets progress through once more.
                    if (curVS is DetailLoadState.DefaultState || curVS is DetailLoadState.YoutubeRetryState) {
                        // エラー時にprogressChangedが来るので、エラー表示を維持する
                    } else {
                        vm.viewState.set(DetailLoadState.CountState(newProgress))
                    }
                }
            }
            val wlp = webView.layoutParams
            // The height is set to the value YoutubeItem.calculateWidth returns for this view's
            // context.
            wlp.height = YoutubeItem.calculateWidth(webView.context)
            binding.root.setOnClickListener {
                val vm = webBinding.viewModel ?: return@setOnClickListener
                val curVS = vm.viewState.get()
                // Taps do nothing in any other state. EmptyMessageState is shown from the tap
                // until the reload's page start switches to CountState(0).
                if (curVS is DetailLoadState.YoutubeRetryState) {
                    vm.viewState.set(DetailLoadState.EmptyMessageState())
                    webView.loadUrl(vm.url)
                }
            }
        }
    }
}
