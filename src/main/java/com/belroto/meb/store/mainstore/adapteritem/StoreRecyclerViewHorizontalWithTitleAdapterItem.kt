/*
 * Turns a horizontal RecyclerView into one row of an outer list, with a title, header and action
 * whose visibility is exposed as observable fields. updateItem gives a new list to the inner
 * adapter and recomputes those flags. attachToRecyclerView records the bound view, adds spacing
 * once and returns the paging scroll listener. That listener reads the same adapter to decide when
 * to call loadNextPage. scrollToPositionCallback only acts after a view has been attached.
 */
package com.belroto.meb.store.mainstore.adapteritem

import android.view.View
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.IBaseNestedAdapterItem

import unnamed.BookCellItem
import androidx.databinding.ObservableField
import unnamed.StoreItemSpacingDecoration
import unnamed.ViewType

open class StoreRecyclerViewHorizontalWithTitleAdapterItem(
    adapterViewModel: BindableRecyclerViewAdapter,
    internal var loadNextPage: () -> Unit = {},
    internal val loadThreshold: Int? = null,
    val title: String? = null,
    private val showAction: Boolean = false,
    private val showHeader: Boolean = false,
    val type: ViewType = ViewType.ViewType16
):BindableRecyclerviewRootModel(adapterViewModel),
    IBaseNestedAdapterItem{

    // The sixth argument becomes showAction and showHeader is always false.
    constructor(
        adapter: BindableRecyclerViewAdapter,
        callback: () -> Unit,
        initLoadMoreThreshold: Int?,
        title: String?,
        optimizeForBookListScroll: Boolean,
        relatedType: ViewType
    ) : this(adapter, callback, initLoadMoreThreshold, title, optimizeForBookListScroll, false, relatedType)

    // Stays null until attachToRecyclerView runs.
    private var attachedRecyclerView: RecyclerView? = null
    private val itemAdapter = adapterViewModel
    // VISIBLE exactly when the last updateItem call had items.
    val emptyStateVisibility = ObservableField<Int>(View.GONE)
    val titleLabelVisibility = ObservableField<Int>(View.GONE)
    val headerVisibility = ObservableInt(View.GONE)
    val actionVisibility = ObservableInt(View.GONE)
    val titleVisibility = ObservableInt(View.GONE)

    // Requests the next page while the trailing item is still a loading placeholder.
    private val scrollListener = if(loadThreshold == null) null else object : RecyclerView.OnScrollListener() {
        // Runs on every scroll event, so loadNextPage fires again on each event while the
        // condition holds.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The row's RecyclerView must use a LinearLayoutManager or this cast throws.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition =
                layoutManager.findLastVisibleItemPosition()
            // The listener exists only when loadThreshold is non-null, so the !! never sees null;
            // with 20 items and a threshold of 3, paging starts once index 17 or later is the last
            // visible item.
            val position = itemAdapter.itemCount - loadThreshold!!
            // The itemCount > 0 check keeps the trailing-item lookup off index -1.
            if (itemAdapter.itemCount > 0 && position <= firstVisibleItemPosition && itemAdapter.items[itemAdapter.itemCount - 1] is BaseLoadingAdapterItem) {
                loadNextPage()
            }
            // The first visible index is stored only when this view shows recyclerViewAdapter.
            if(recyclerView.adapter == recyclerViewAdapter){
                recyclerViewAdapter?.currentLastIndex = layoutManager.findFirstVisibleItemPosition()
            }
        }
    }

    // Any two rows of this class count as having equal contents.
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is StoreRecyclerViewHorizontalWithTitleAdapterItem
    }

    // Rows match by title alone, so two untitled rows also match.
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return if(item !is StoreRecyclerViewHorizontalWithTitleAdapterItem){
            false
        }else{
            this.title == item.title
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.store_horizontal_recyclerview_with_title
    }

    fun getRecyclerView() = attachedRecyclerView

    fun getOnScrollListener(recyclerView: RecyclerView): RecyclerView.OnScrollListener? = attachToRecyclerView(recyclerView)

    override fun getItemType(): Int = type.getId()

    fun getItemAdapter(): BindableRecyclerViewAdapter {
        return itemAdapter
    }

    // forceUpdate makes the identity check always false and forceAnim does the same for the
    // contents check.
    fun updateItem(items: List<IBaseAdapterItemWithDiffCallback>, forceUpdate: Boolean = false, forceAnim: Boolean = false){
        if(items.isEmpty()){
            emptyStateVisibility.set(View.GONE)
        }else{
            headerVisibility.set(
                if(showHeader){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            )
            actionVisibility.set(
                if(showAction){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            )
            // An empty-string title hides titleVisibility but leaves titleLabelVisibility VISIBLE,
            // because the label only checks for null.
            titleVisibility.set(
                if(title.isNullOrEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            )
            titleLabelVisibility.set(
                if(title == null){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            )
            emptyStateVisibility.set(View.VISIBLE)
        }
        // Each BookCellItem takes this row's ViewType before it reaches the adapter.
        items.forEach { callbackItem ->
            if(callbackItem is BookCellItem){
                callbackItem.setType(type)
            }
        }
        itemAdapter.updateItems(items, { item, other ->
            !forceUpdate && item is IBaseAdapterItemWithDiffCallback && item.areItemsTheSame(other as IBaseAdapterItemWithDiffCallback)
        }, { item, other ->
            !forceAnim && item is IBaseAdapterItemWithDiffCallback && item.areContentsTheSame(other as IBaseAdapterItemWithDiffCallback)
        })
    }

    fun updateItems(items: List<IBaseAdapterItemWithDiffCallback>) = updateItem(items)

    // Also reached through getOnScrollListener. It returns null when no loadThreshold was given.
    override fun attachToRecyclerView(recyclerView: RecyclerView): RecyclerView.OnScrollListener? {
        attachedRecyclerView = recyclerView
        // Adds spacing only when no decoration exists yet, so binding the same view again does not
        // stack it.
        if(recyclerView.itemDecorationCount == 0){
            recyclerView.addItemDecoration(StoreItemSpacingDecoration())
        }
        return scrollListener
    }

    // Does nothing until a RecyclerView has been attached.
    val scrollToPositionCallback: (Int) -> Unit = { position ->
        getRecyclerView()?.scrollToPosition(position)
    }
}
