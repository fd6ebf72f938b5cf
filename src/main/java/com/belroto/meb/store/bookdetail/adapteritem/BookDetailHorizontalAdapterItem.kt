/*
 * A titled horizontal store list item for book detail that uses its own layout and no scroll
 * listener, and exposes visibility values from its parent under detail-specific names.
 */
package com.belroto.meb.store.bookdetail.adapteritem

import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.view.BindableRecyclerViewAdapter
import unnamed.ViewType

class BookDetailHorizontalAdapterItem(adapter: BindableRecyclerViewAdapter, title: String, showTitle: Boolean, type: ViewType,
                                      val showSubtitle: Boolean,
                                      val showMore: Boolean) : StoreRecyclerViewHorizontalWithTitleAdapterItem(adapter, {}, null, title, showTitle, false, type) {
    // The read, add-to-cart and subtitle getters return the parent's header, action and title
    // visibility unchanged.
    fun getReadVisibility() = headerVisibility
    fun getAddToCartVisibility() = actionVisibility
    fun getSubtitleVisibility() = titleVisibility

    override fun getLayoutId(): Int {
        return R.layout.bookdetail_horizontal_items
    }

    // Returns null, so no scroll listener is attached to the RecyclerView.
    override fun attachToRecyclerView(recyclerView: RecyclerView): RecyclerView.OnScrollListener? {
        return null
    }
}
