/*
 * A list item that reports the layout resource its row is drawn with.
 */
package com.belroto.meb.view.viewmodel

import com.belroto.meb.view.Listable

interface IBaseAdapterItemViewModel : Listable {
    fun getLayoutId(): Int
}
