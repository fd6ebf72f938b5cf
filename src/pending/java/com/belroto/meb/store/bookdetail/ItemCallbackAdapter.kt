package com.belroto.meb.store.bookdetail

import unnamed.SingleChoiceDialog

/**
 * Untyped variant of the selection adapter; the item may be null and the position is dropped.
 */
class ItemCallbackAdapter(private val onSelected: (Any?) -> Unit) : SingleChoiceDialog.OnItemSelectedListener<Any?> {
    override fun onItemSelected(position: Int, item: Any?) {
        onSelected(item)
    }
}
