/*
 * Combines eight callback and presenter interfaces with operations for view lifecycle, visibility,
 * grid span sizing, clearing input, search history, suggestions and paging into one contract.
 * Because there are no bodies, an implementer must supply these members and all inherited ones.
 * Nothing here fixes the order in which callers invoke them.
 */
package com.belroto.meb.search

import com.belroto.meb.notification.TapToRetryPresenter
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import unnamed.BookSearchCallback
import unnamed.HighlightedItem
import unnamed.OnIndexChangedListener
import unnamed.SearchBookCallback
import unnamed.KeywordSearchCallback
import unnamed.SearchInputViewModel

interface StoreSingleSearchPresenter : KeywordSearchCallback, BookSearchCallback, TapToRetryPresenter, SearchBookCallback, OnIndexChangedListener, BookDetailViewPagerTapToRetryListener, IStoreBookCellPresenter, IBuyBookPresenter {

    fun onViewDestroyed()

    fun onVisibilityChanged(isVisible: Boolean)

    fun calculateSpanSize(position: Int, mSpanCount: Int): Int

    fun disposeBookItems()

    fun onViewCreated(isVisible: Boolean)

    fun onClickAdvanceFilter()

    fun onClickClearSearchInput(model: SearchInputViewModel)

    fun onClickDeleteSearchHistory()

    fun onClickSearchSuggestion(suggestion: HighlightedItem)

    fun showSearchHistory()

    fun loadNextPage()
}
