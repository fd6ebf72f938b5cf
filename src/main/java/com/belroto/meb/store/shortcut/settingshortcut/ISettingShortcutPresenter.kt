/*
 * Declares the presenter contract for the shortcut settings screen, combining the colour picker,
 * dialog, toolbar and search-confirm listeners. Its default members forward each listener callback
 * to one of its own named methods: back goes to onBackPressed, the option menu to
 * onClickSaveButton, search confirmation to onSearchTextChanged and dialog results to
 * onSelectShortcut or onShortcutAction. Implementers therefore supply only the named methods.
 */
package com.belroto.meb.store.shortcut.settingshortcut

import android.view.View
import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.IColorItemListener
import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.BasePresenter
import unnamed.CategoryItem
import unnamed.OnSearchConfirmListener
import unnamed.ShortcutItem
import unnamed.ShortcutDialogCallback
import unnamed.ToolbarListener

interface ISettingShortcutPresenter: IColorItemListener, BasePresenter, ShortcutDialogCallback, ToolbarListener, OnSearchConfirmListener {

    fun dimItemsExcept(value: Int)

    fun addItem(item: ShortcutItem)

    fun onClickAddShortcutItem()

    fun undimItems()

    fun observeItems(updateItem: (List<IBaseAdapterItemWithDiffCallback>) -> Unit)

    fun refresh()

    val shortcutIds: List<Int?>

    val hasMultipleItems: Boolean

    fun register()

    fun unregister()

    fun onClickSaveButton()

    fun saveShortcuts(onSuccess: () -> Unit)

    fun moveItem(oldPos: Int, newPos: Int)

    fun deleteItem(index: Int)

    val isChanged: Boolean

    fun loadRemoteShortcuts()

    fun onBackPressed()

    fun onClick(v: View?)

    fun onSearchTextChanged(text: String)

    fun onSelectShortcut(model: CategoryItem)

    fun onShortcutAction(model: SelectShortcutDialogViewModel)

    /**
     * Two overloads share the name onShortcutAction: the CategoryItem one forwards to
     * onSelectShortcut, while the dialog view model one is left to the implementer.
     */
    override fun onShortcutAction(shortcutAction: CategoryItem) = onSelectShortcut(shortcutAction)

    override fun bindViewModel(viewModel: SelectShortcutDialogViewModel) = onShortcutAction(viewModel)

    override fun onBackClick() = onBackPressed()

    /** The bar's option text saves the edits. */
    override fun onOptionMenuClick(v: View) = onClickSaveButton()

    override fun onConfirm(searchText: String) = onSearchTextChanged(searchText)

    /**
     * saveChanges and canSwipeDelete are plain aliases, so swipe deletion is only offered while
     * more than one item remains.
     */
    fun saveChanges(onSuccess: () -> Unit) = saveShortcuts(onSuccess)

    fun canSwipeDelete() = hasMultipleItems
}
