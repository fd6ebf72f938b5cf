/*
 * Builds a horizontal titled row as its parent does, and also carries a shortcut id and a shortcut
 * name.
 */
package com.belroto.meb.store.mainstore.adapteritem

import com.belroto.meb.view.BindableRecyclerViewAdapter

import unnamed.ViewType

class StoreShortcutListAdapterItem(
    adapterViewModel: BindableRecyclerViewAdapter,
    loadNextPage: () -> Unit = {},
    loadThreshold: Int? = null,
    title: String? = null,
    showAction: Boolean = false,
    showHeader: Boolean = false,
    type: ViewType = ViewType.ViewType16,
    val shortcutId: Int,
    val shortcutName: String
):StoreRecyclerViewHorizontalWithTitleAdapterItem(adapterViewModel, loadNextPage, loadThreshold, title, showAction, showHeader, type) {
}
