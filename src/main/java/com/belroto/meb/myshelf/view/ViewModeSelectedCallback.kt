/*
 * Unwraps a picked LocalizedEnumWrapper and hands only its value to the wrapped callback, which
 * accepts any type.
 */
package com.belroto.meb.myshelf.view

import unnamed.LocalizedEnumWrapper

class ViewModeSelectedCallback(
    private val onItemSelected: (Any?) -> Unit
) : Function1<LocalizedEnumWrapper, Unit> {

    override fun invoke(selectedItem: LocalizedEnumWrapper) {
        onItemSelected(selectedItem.value)
    }
}
