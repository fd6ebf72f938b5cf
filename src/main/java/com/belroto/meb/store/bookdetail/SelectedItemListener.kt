/*
 * Forwards each BaseMenuItem chosen in a SingleChoiceDialog to the onSelected lambda, ignoring the
 * position index that the dialog reports.
 */
package com.belroto.meb.store.bookdetail

import unnamed.BaseMenuItem
import unnamed.SingleChoiceDialog

class SelectedItemListener(list: List<*>, private val onSelected: (BaseMenuItem) -> Unit) :
    SingleChoiceDialog.OnItemSelectedListener<BaseMenuItem> {
    override fun onItemSelected(position: Int, selectedItem: BaseMenuItem) {
        onSelected(selectedItem)
    }
}
