/*
 * Unwraps a picked LocalizedStringItem and hands only its value to the wrapped callback, which
 * accepts any type.
 */
package com.belroto.meb.myshelf.view

import unnamed.LocalizedStringItem

class SortModeSelectedCallback(
    private val onItemSelected: (Any?) -> Unit
) : Function1<LocalizedStringItem, Unit> {

    override fun invoke(selectedItem: LocalizedStringItem) {
        onItemSelected(selectedItem.value)
    }
}
