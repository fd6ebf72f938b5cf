/*
 * Declares the calls a cart screen makes on its presenter: attaching and detaching the view, menu
 * and book-cell clicks, selection changes and purchase. It also lets the view read the cart total.
 */
package com.belroto.meb.store.mycart

import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import unnamed.BaseMenuItem
import unnamed.MyCartAdapterItem
import unnamed.IMyCartView
import unnamed.ToolbarListener

interface IMyCartPresenter : IBaseRecyclerViewFragmentPresenter, ToolbarListener {
    fun attachView(v: IMyCartView)
    fun detachView()
    fun onMenuItemClicked(menuItem: BaseMenuItem): Boolean
    fun onClickBookCell(bookCell: MyCartAdapterItem)
    fun onItemSelectionChanged(position: Int, count: Int)
    fun getTotalPrice(): Double
    fun onPurchaseClick()
}
