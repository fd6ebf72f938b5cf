/*
 * When run, builds and shows the speed popup anchored to the fragment's top-left button, with
 * selectedIndex marked. TopLeftMenuItemClickListener later applies the picked speed and clears
 * fragment.choicePopup, which this sets.
 */
package com.belroto.meb.audiobook.ui

import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import com.belroto.meb.R
import unnamed.AudioSpeedPopupAdapter
import unnamed.AudioSpeedPopupItem
import unnamed.ResourceUtils

class ShowTopLeftMenu(
    val fragment: AudioBookFragment,
    val dp: Double,
    val selectedIndex: Int,
    val items: List<AudioSpeedPopupItem>
) : Runnable {
    override fun run() {
        val popup = ListPopupWindow(fragment.safeContext)
        popup.anchorView = fragment.view?.findViewById<LinearLayout>(R.id.topLeftButton)
        // dp is truncated to whole dp before conversion to pixels, so 180.7 becomes 180.
        popup.width = ResourceUtils.toPx(dp.toInt(), fragment.safeContext).toInt()
        val menuAdapter = AudioSpeedPopupAdapter(
            selectedIndex,
            items
        )
        popup.setAdapter(menuAdapter)
        popup.setOnItemClickListener(TopLeftMenuItemClickListener(popup, this))
        popup.show()
        fragment.choicePopup = popup
    }
}
