/*
 * Sets the given layout's background to the color parsed from GlobalVariables.themeColor each time
 * the dialog it listens to is shown.
 */
package com.belroto.meb.search

import android.content.DialogInterface
import android.graphics.Color
import android.widget.LinearLayout
import unnamed.GlobalVariables

class BackgroundColorOnShowListener(private val layout: LinearLayout) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        layout.setBackgroundColor(Color.parseColor(GlobalVariables.themeColor))
    }
}
