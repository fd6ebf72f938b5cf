/*
 * When run, builds and shows the sleep-timer popup anchored to the top-right button, with
 * selectedPosition marked. TopRightMenuItemClickListener then passes the chosen item to the
 * presenter.
 */
package com.belroto.meb.audiobook.ui

import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import com.belroto.meb.R
import unnamed.AudioPopupAdapter
import unnamed.AudioSleepPopupItem
import unnamed.ResourceUtils

class ShowTopRightMenu(
    val fragment: AudioBookFragment,
    val dp: Double,
    val selectedPosition: Int,
    val items: List<AudioSleepPopupItem>
) : Runnable {
    override fun run() {
        val popup = ListPopupWindow(fragment.safeContext)
        popup.anchorView = fragment.view?.findViewById<LinearLayout>(R.id.topRightButton)
        popup.width = ResourceUtils.toPx(dp.toInt(), fragment.safeContext).toInt()
        val menuAdapter = AudioPopupAdapter(
            selectedPosition,
            items
        )
        popup.setAdapter(menuAdapter)
        popup.setOnItemClickListener(TopRightMenuItemClickListener(popup, this))
        // Offsets are raw pixels, not converted from dp: the popup moves 250 px left and 100 px
        // up.
        popup.horizontalOffset = -250
        popup.verticalOffset = -100
        // Stored in the fragment before showing; the item click listener sets it back to null.
        fragment.chapterPopup = popup
        fragment.chapterPopup?.show()
    }
}
