/*
 * Hosts a single web page screen: it reads a parcelable page description from its intent, sets up
 * the shared frame layout and toolbar, and places a WebViewFragment built from the same data into
 * the content container; without that data it closes at once.
 */
package com.belroto.meb.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel
import com.belroto.meb.webview.model.WebViewPageInitialData
import unnamed.ActivitySimpleFrameBinding
import unnamed.AppLogger
import androidx.databinding.DataBindingUtil
import unnamed.ToolbarListener

class WebViewActivityNew : ASKActivity() {

    private var binding: ActivitySimpleFrameBinding? = null

    companion object {
        /**
         * When openInternal is true, the data travels in an explicit intent under the key onCreate
         * reads; otherwise a view intent for resolvedUrl lets whatever app handles the link open
         * it, and this activity is not used.
         */
        fun createIntent(context: Context, data: WebViewPageInitialData): Intent {
            return if (data.openInternal) Intent(context, WebViewActivityNew::class.java).apply {
                putExtra("initialData", data)
            } else Intent(Intent.ACTION_VIEW, Uri.parse(data.resolvedUrl))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_frame)

        val initialData = intent.getParcelableExtra<WebViewPageInitialData>("initialData")
        // Nothing can be shown without page data, so the extras are logged for diagnosis and the
        // activity closes.
        if (initialData == null) {
            val extras = intent?.extras
            AppLogger.logError("WebViewActivityNew intent.getParcelableExtra no initialData", Throwable(extras?.toString() ?: "no extra"))
            finish()
            return
        }
        initialData.let { data ->
            binding?.let {
                it.viewModel = SimpleFrameActivityViewModel(true, true, data.pageTitle ?: "")
                it.toolbarListener = object : ToolbarListener {
                    override fun onViewClicked(v: View) {}
                    override fun onActionClicked() {}
                    override fun onBackClicked() {
                        onBackPressed()
                    }
                }
            }
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().apply {
                // The tag check makes a recreated activity that still holds the old fragment
                // replace it rather than add a second copy.
                if (supportFragmentManager.findFragmentByTag("WEBVIEW_FRAGMENT") != null) {
                    replace(R.id.contentContainer, WebViewFragment.newInstance(data), "WEBVIEW_FRAGMENT")
                } else {
                    add(R.id.contentContainer, WebViewFragment.newInstance(data), "WEBVIEW_FRAGMENT")
                }
            }.commit()
            // Runs the commit now so the fragment exists before onCreate returns.
            fragmentManager.executePendingTransactions()
        }
    }
}
