/*
 * Contract for the shortcut list item presenter: it handles touch events and more-menu clicks on a
 * shortcut item.
 */
package com.belroto.meb.store.shortcut.settingshortcut.adapteritem.presenter

import android.view.View
import unnamed.ShortcutItem

interface ISelectShortcutPresenter : View.OnTouchListener {
    fun onClickMoreMenu(view: View, item: ShortcutItem)
}
