/*
 * Declares the single callback fired when a shortcut list row is clicked.
 */
package com.belroto.meb.store.shortcut.seeallshortcut.adapteritem.presenter

import unnamed.ShortcutListItem

interface IShortcutListviewPresenter {

    fun onClickShortcutListview(viewModel: ShortcutListItem)

}
