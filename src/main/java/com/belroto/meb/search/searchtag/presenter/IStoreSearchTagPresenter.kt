/*
 * Declares the contract for a tag-based store search presenter. It combines the error,
 * search-result, tap-to-retry, book-cell, purchase, detail-pager retry and index-change roles in
 * one interface. It also adds tag search, category loading, filtering, paging and lifecycle calls.
 */
package com.belroto.meb.search.searchtag.presenter

import android.view.View
import com.belroto.meb.notification.TapToRetryPresenter
import com.belroto.meb.search.StoreSearchResultPresenter
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.SearchTagResultListener
import unnamed.ErrorListener
import unnamed.OnIndexChangedListener
import unnamed.SearchFilter
import unnamed.TagItem

interface IStoreSearchTagPresenter : ErrorListener, StoreSearchResultPresenter, TapToRetryPresenter, IStoreBookCellPresenter, IBuyBookPresenter, BookDetailViewPagerTapToRetryListener, OnIndexChangedListener {
    fun hasMorePages(): Boolean
    fun getItems(): List<IBaseAdapterItemWithDiffCallback>
    fun applyFilter(filter: SearchFilter)
    fun setSearchTagResultListener(searchTagResultListener: SearchTagResultListener)
    fun onSearchTagSelected(item: TagItem)
    fun onSearchTagViewClick(view: View)
    /**
     * Results and failures come back through the two callbacks, not a return value. The error
     * callback's code and description are both nullable.
     */
    fun searchTags(isDefault: Boolean, tagId: Int?, name: String?, onSuccess: (List<TagItem>) -> Unit, onError: (Int?, String?) -> Unit)
    fun loadCategoryGroups()
    /**
     * Default argument values declared here are used for calls made through this interface.
     * Overriding implementations cannot declare their own defaults.
     */
    fun deleteLastSearchTagItem(isPost: Boolean = false)
    fun searchBooks(isRefresh: Boolean = false)
    fun onClickAdvanceFilter()
    fun onDestroy()
    fun refreshSearchTags()
}
