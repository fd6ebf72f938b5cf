/*
 * Adapts ShelfFilterDialog's listener to a plain function: each selected mode and label are packed
 * into one ModeValue and passed on.
 */
package com.belroto.meb.myshelf.view

import com.belroto.meb.myshelf.view.dialog.ShelfFilterDialog
import unnamed.FilterMode
import unnamed.ModeValue

class FilterSelectedListenerImpl(
    private val callback: (ModeValue) -> Unit
) : ShelfFilterDialog.FilterSelectedListener {

    override fun onFilterSelected(mode: FilterMode, name: String) {
        callback(ModeValue(mode, name))
    }
}
