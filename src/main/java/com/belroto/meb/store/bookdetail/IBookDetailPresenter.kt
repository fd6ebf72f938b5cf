/*
 * Single presenter contract for the book detail page, merging buying, paging, adapter
 * registration, the three comment presenters, wish and share buttons and picked comments into one
 * interface. It exposes the page's loadable item list as bookDetailViewModel. It adds resume and
 * stop hooks, first and last visible-position tracking, and click handlers for reading, buying,
 * cart, wishlist, samples, tags, series, covers and retry.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter
import unnamed.AdapterItemRegistry
import unnamed.BaseMenuItem
import unnamed.BookTagViewModel
import unnamed.ViewModelRef
import unnamed.LoadableItemListViewModel
import unnamed.PagePresenter
import unnamed.PickedCommentPresenter
import unnamed.PromotionBenefitItem

interface IBookDetailPresenter : IBuyBookPresenter, PagePresenter, AdapterItemRegistry,
    CommentHeaderPresenter,
    CommentBoxPresenter, CommentPresenter, IManageWishAndShareButtonPresenter, PickedCommentPresenter {
    val bookDetailViewModel: LoadableItemListViewModel

    fun onResume()
    fun onStop()
    fun canShowItem(item: BaseMenuItem): Boolean
    fun onClickRead()
    fun onLastVisiblePositionChanged(position: Int)
    fun onClickPromotion(item: PromotionBenefitItem?)
    fun onFirstVisiblePositionChanged(position: Int)
    fun onClickTag(item: BookTagViewModel?)
    fun onClickSeriesName(seriesId: Int, seriesName: String?)
    fun onClickSearchCategory()
    fun onClickTapToRetry()
    fun onClickBuyButton()
    fun onClickAddToCart()
    fun onClickWishlist()
    fun onClickGetSampleButton()
    fun onClickMore()
    fun refresh()
    fun onClickCloseButton()

    fun getBuyButtonText(includeSeries: Boolean): String?

    fun onClickBookThumbnail(item: ViewModelRef?)
    fun onClickBookCover(url: String?)

}
