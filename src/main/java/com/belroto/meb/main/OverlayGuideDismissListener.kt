/*
 * Click listener that hides an overlay guide frame, runs the callback, and then clears the frame's
 * child views.
 */
package com.belroto.meb.main

import android.view.View
import android.widget.FrameLayout

class OverlayGuideDismissListener(val layout: FrameLayout, index: Int, val callback: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        layout.visibility = View.GONE
        callback()
        layout.removeAllViews()
    }
}
