/*
 * Adapts a lambda to SingleChoiceDialog's listener, forwarding the selected item and dropping its
 * position.
 */
package com.belroto.meb.store.bookdetail

import unnamed.SingleChoiceDialog

class ItemCallbackAdapter<T>(private val onSelected: (T) -> Unit) : SingleChoiceDialog.OnItemSelectedListener<T> {
    override fun onItemSelected(position: Int, item: T) {
        onSelected(item)
    }
}
