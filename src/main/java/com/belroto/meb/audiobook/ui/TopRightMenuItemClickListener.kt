/*
 * Handles a pick in the sleep-timer popup: closes it, clears the fragment's chapterPopup
 * reference, then passes the chosen item's value to presenter.setSleepTimer.
 */
package com.belroto.meb.audiobook.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

class TopRightMenuItemClickListener(
    val popup: ListPopupWindow,
    val showTopRightMenu: ShowTopRightMenu
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        showTopRightMenu.fragment.chapterPopup = null
        // position indexes the items list given to the adapter, so both must keep the same order.
        showTopRightMenu.fragment.presenter.setSleepTimer((showTopRightMenu.items[position]).value)
    }
}
