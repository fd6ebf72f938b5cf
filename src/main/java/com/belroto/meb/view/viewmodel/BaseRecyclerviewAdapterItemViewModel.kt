/*
 * Owns the row list behind a recycler adapter and switches it between content, trailing loading
 * row, tap-to-retry row and empty row. Each change first resets the list and flags through
 * initItem, then edits `item`, then calls notifyData. Observers reread itemList when that property
 * id fires. Subclasses may override the special rows and the update steps.
 */
package com.belroto.meb.view.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import unnamed.StringResources
import unnamed.ContentNotFoundStoreViewModel

open class BaseRecyclerviewAdapterItemViewModel : BaseObservable() {

    companion object {
        /**
         * Property id passed to notifyPropertyChanged; every change in this class fires this id.
         */
        const val NOTIFY_ITEM_LIST_CHANGE = 1
    }

    val isTapToRetry = ObservableBoolean(false)
    val isEmptyItem = ObservableBoolean(false)

    open val loadingItem = BaseLoadingAdapterItem()
    open val tapToRetryItem: IBaseAdapterItemWithDiffCallback =
        TapToRetryViewModel(false, StringResources.getString(R.string.error_description_connection_failure))
    val item = mutableListOf<IBaseAdapterItemWithDiffCallback>()
    /**
     * Returns a copy, so a consumer holds a snapshot that later edits to `item` do not change.
     */
    val itemList: List<IBaseAdapterItemWithDiffCallback>
        get() = item.toList()

    open val emptyItem = ContentNotFoundStoreViewModel()

    open fun initItem() {
        isTapToRetry.set(false)
        isEmptyItem.set(false)
        item.clear()
    }

    /**
     * Removes only the loading row; a retry row stays in place.
     */
    open fun hideLoadingCell() {
        item.remove(loadingItem)
        notifyData()
    }

    /**
     * Removing both rows first keeps a single loading row at the end, e.g. [a, b, retry] becomes
     * [a, b, loading].
     */
    open fun updateLoadingCell() {
        item.remove(loadingItem)
        item.remove(tapToRetryItem)
        item.add(loadingItem)
        notifyData()
    }

    open fun updateItem(
        newItems: List<IBaseAdapterItemWithDiffCallback>,
        isShowLoadingCell: Boolean,
    ) {
        initItem()
        // With an empty newItems the list stays empty and no loading row is added, even if
        // isShowLoadingCell is true.
        if (newItems.isNotEmpty()) {
            item.addAll(newItems)
            if (isShowLoadingCell) item.add(loadingItem)
        }
        notifyData()
    }

    fun showEmptyItemCell() {
        initItem()
        item.add(emptyItem)
        isEmptyItem.set(true)
        notifyData(NOTIFY_ITEM_LIST_CHANGE)
    }

    fun notifyData(what: Int = NOTIFY_ITEM_LIST_CHANGE) {
        notifyPropertyChanged(what)
    }

    /**
     * The parameter shadows the field, so the field is reached through `this.item`; previous rows
     * stay above the retry row.
     */
    fun showTapToRetry(item: List<IBaseAdapterItemWithDiffCallback>) {
        initItem()
        if (item.isNotEmpty()) {
            this.item.addAll(item)
        }
        this.item.add(tapToRetryItem)
        isTapToRetry.set(true)
        notifyData(NOTIFY_ITEM_LIST_CHANGE)
    }
}
