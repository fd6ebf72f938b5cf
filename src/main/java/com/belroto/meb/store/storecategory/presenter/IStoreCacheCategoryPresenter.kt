/*
 * Presenter contract for a cached store category list. It combines list, filter, book-cell, retry
 * and index listeners with loading, filtering, ignore and delete actions on a StoreBookListModel.
 * Lifecycle hooks default to no-ops. Several members are only aliases that delegate to another
 * member, so an implementer overrides the target and the alias follows.
 */
package com.belroto.meb.store.storecategory.presenter

import androidx.databinding.Observable
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookGroupPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import unnamed.CacheCondition
import unnamed.OnIndexChangedListener
import unnamed.StoreBookListModel

interface IStoreCacheCategoryPresenter : IBaseRecyclerViewFragmentPresenter, IDateFilterPresenter,
    IStoreBookCellPresenter, ITapToRetryBookCellPresenter, IStoreBookGroupPresenter,
    BookDetailViewPagerTapToRetryListener, OnIndexChangedListener {

    fun setCacheCondition(cacheCondition: CacheCondition)
    /**
     * Both ids default to null, so a caller can pass only the callbacks it needs.
     */
    fun addIgnoreBookToServer(bookId: Int? = null, categoryId: Int? = null, onSuccess: () -> Unit, onFail: () -> Unit)
    fun showData()
    fun getFilterTitle(cacheCondition: CacheCondition) : String
    fun loadData(isRefresh: Boolean = false)
    fun clearData()
    fun refreshView()
    fun getStoreBookListModel() : StoreBookListModel
    fun reloadData()
    fun resetFilter()

    /**
     * Default no-ops, so implementers override only the lifecycle steps they need.
     */
    fun onStart() {}
    fun onStop() {}
    fun dispose() {}
    fun onRefresh(refresh: Boolean = false)
    fun reset()
    fun deleteBook(bookId: Int?, position: Int? = null, onSuccess: () -> Unit, onError: () -> Unit)
    /**
     * Returns the list model as a data-binding Observable, so observers of state() watch the same
     * object that getStoreBookListModel returns.
     */
    fun state(): Observable = getStoreBookListModel()
    fun getCategoryItems() = getStoreBookListModel()
    fun reload() = reloadData()
    fun getConditionTitle(cacheCondition: CacheCondition) = getFilterTitle(cacheCondition)
    fun changeCondition(cacheCondition: CacheCondition) = setCacheCondition(cacheCondition)
}
