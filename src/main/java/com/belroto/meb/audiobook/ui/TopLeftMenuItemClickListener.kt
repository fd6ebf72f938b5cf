/*
 * Handles a pick in the speed popup: closes it, clears the fragment's choicePopup reference, then
 * sends the chosen item's value to presenter.setSpeed.
 */
package com.belroto.meb.audiobook.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

class TopLeftMenuItemClickListener(
    val popup: ListPopupWindow,
    val showTopLeftMenu: ShowTopLeftMenu
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        showTopLeftMenu.fragment.choicePopup = null
        // position indexes the same items list the popup's adapter was built from.
        showTopLeftMenu.fragment.presenter.setSpeed(showTopLeftMenu.items[position].value)
    }
}
