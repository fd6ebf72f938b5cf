/*
 * Item holding its own inner list: it reports a view type and may return a scroll listener when
 * attached, none by default.
 */
package com.belroto.meb.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

interface IBaseNestedAdapterItem : IBaseAdapterItemWithDiffCallback {
    fun getItemType(): Int

    fun attachToRecyclerView(recyclerView: RecyclerView): RecyclerView.OnScrollListener? = null
}
