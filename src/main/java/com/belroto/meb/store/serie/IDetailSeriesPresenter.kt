/*
 * Combines several presenter roles into one contract for a series detail screen: book cells, the
 * recycler fragment, wish and share buttons, tap-to-retry cells, index changes and view-pager
 * retry. It adds its own calls for ordering reloads, paging, the sort dialog, series-row clicks,
 * category and publisher navigation, and the view lifecycle. The adapter view model and the pager
 * offset are exposed as read-only properties.
 */
package com.belroto.meb.store.serie

import android.view.View
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter
import com.belroto.meb.store.mainstore.adapteritem.presenter.ITapToRetryBookCellPresenter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import unnamed.Book
import unnamed.TapSeriesCellAdapterItem
import unnamed.OnIndexChangedListener

interface IDetailSeriesPresenter : IStoreBookCellPresenter,
    IBaseRecyclerViewFragmentPresenter,
    IManageWishAndShareButtonPresenter,
    ITapToRetryBookCellPresenter,
    OnIndexChangedListener,
    BookDetailViewPagerTapToRetryListener {
    fun reloadInOrder(oldestFirst: Boolean)
    fun onViewCreated()
    fun requestNextPage()
    val adapterViewModel: BaseRecyclerviewAdapterItemViewModel
    fun onClickDialogSortBook(view: View, item: TapSeriesCellAdapterItem)
    fun onSeriesItemClicked(item: DetailSeriesAdapterItem)
    fun onClickCategory(book: Book)
    fun onClickPublisher(book: Book)
    /**
     * Called when the fragment's view is destroyed; unsubscribes from the bus.
     */
    fun onViewDestroyed()

    /**
     * The list position of the first book page, which the pager's index is counted from.
     */
    val offset: Int

    fun loadNextPage()
}
