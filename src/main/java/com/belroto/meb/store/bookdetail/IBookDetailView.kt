/*
 * Declares what a book detail screen must offer. It joins five inherited view and listener
 * contracts with calls for navigation, dialogs, menus and previews, and each implementation
 * decides how these are shown.
 */
package com.belroto.meb.store.bookdetail

import android.content.Context
import unnamed.ActionView
import unnamed.BaseMenuItem
import unnamed.CommentActionListener
import unnamed.BookDetailPair
import unnamed.LinkHandler
import unnamed.PickedCommentCacheItemViewModel
import unnamed.SearchCallback
import unnamed.SearchResultsView

interface IBookDetailView : SearchResultsView, SearchCallback, LinkHandler, ActionView, CommentActionListener {
    /**
     * The context is nullable, so callers must handle the case where none is available.
     */
    fun getViewContext(): Context?

    fun openBookDetail(initialData: BookDetailInitialData)

    fun showPickedCommentDialog(pickedCommentCacheItemViewModel: PickedCommentCacheItemViewModel)

    fun hideProgress2()

    /**
     * This re-declares an inherited member without a body, so implementers still have to provide
     * it.
     */
    override fun showAlertDialog(message: String)


    fun onClickBookCover(imageUri: String?)


    fun showMoreMenu(data: List<BaseMenuItem>, callback: (BaseMenuItem) -> Unit)

    fun openMagazinePage(magazineName: String, isSubscription: Boolean, mebProduct: Int)

    fun showBookPreview(data: BookDetailPair)

    fun openSeriesPage(seriesId: Int, seriesName: String, isMagazineType: Boolean)
}
