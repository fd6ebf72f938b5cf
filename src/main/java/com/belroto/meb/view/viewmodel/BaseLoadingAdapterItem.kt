/*
 * Row shown while more items load.
 */
package com.belroto.meb.view.viewmodel

import com.belroto.meb.R

open class BaseLoadingAdapterItem : IBaseAdapterItemWithDiffCallback {
    /**
     * Both comparisons return false, so list diffing never matches this row with an old one and
     * always rebinds it.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = false
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = false
    override fun getLayoutId(): Int = R.layout.layout_loadmore_progress
}
