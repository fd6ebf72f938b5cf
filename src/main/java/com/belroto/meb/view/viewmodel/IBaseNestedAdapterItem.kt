package com.belroto.meb.view.viewmodel

/**
 * getItemType lets one adapter pick a view type for each nested item.
 */
interface IBaseNestedAdapterItem : IBaseAdapterItemWithDiffCallback {
    fun getItemType(): Int
}
