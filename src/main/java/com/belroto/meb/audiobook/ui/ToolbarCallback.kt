/*
 * Maps toolbar events to screen actions: dismiss triggers the activity's back press, an item click
 * goes to presenter.onClickBookmark, and load-more does nothing.
 */
package com.belroto.meb.audiobook.ui

import android.view.View
import unnamed.ToolbarListener

class ToolbarCallback(
    val presenter: AudioBookPresenter,
    val fragment: AudioBookFragment
) : ToolbarListener {
    override fun onDismiss() {
        fragment.activity?.onBackPressed()
    }

    override fun onItemClick(view: View) {
        presenter.onClickBookmark()
    }

    override fun onLoadMore() {
    }
}
