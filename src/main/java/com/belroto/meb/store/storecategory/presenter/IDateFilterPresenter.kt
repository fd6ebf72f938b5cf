/*
 * Contract for handling a tap on the date filter control.
 */
package com.belroto.meb.store.storecategory.presenter

import android.view.View

interface IDateFilterPresenter{
    fun onClickFilter(view: View)
}
