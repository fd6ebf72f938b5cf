/*
 * Extends IBuyBookPresenter with book cell handlers for ignoring a book by id and opening a
 * BookListItem.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import com.belroto.meb.store.buybook.IBuyBookPresenter
import unnamed.BookCellItem
import unnamed.BookListItem

interface IStoreBookCellPresenter : IBuyBookPresenter {

    /**
     * Returns true unless an implementer overrides this default.
     */
    fun isSelectable(): Boolean = true

    fun onClickIgnoreBook(ignoreBtnView: BookCellItem, bookId: Int)

    fun onClickBookCell(bookListItem: BookListItem)
}
