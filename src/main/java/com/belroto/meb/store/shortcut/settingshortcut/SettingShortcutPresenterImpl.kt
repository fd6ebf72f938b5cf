/*
 * Edits the user's shortcut list for one category group and keeps it in a ShortcutModel that the
 * view observes. refresh loads cached shortcuts into the model and fetches the selectable
 * categories for the view; loadRemoteShortcuts adds the server's copies to the model. Edits set a
 * changed flag that only a successful remote save clears, and additions are also written locally
 * through saveShortcutList. While registered on the event bus, categories picked on the see-all
 * screen arrive as CategoryClickedEvent and are added to the model.
 */
package com.belroto.meb.store.shortcut.settingshortcut

import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import com.belroto.meb.store.shortcut.settingshortcut.adapteritem.presenter.ISelectShortcutPresenter
import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import org.greenrobot.eventbus.Subscribe
import unnamed.subscribeBus
import unnamed.unsubscribeBus
import unnamed.ManagerRegistry
import unnamed.ShortcutError
import unnamed.CategoryGroupId
import unnamed.CategoryItem
import unnamed.CategoryClickedEvent
import unnamed.ColorPickerItem
import unnamed.EmptyShortcutError
import unnamed.FilterType
import unnamed.ISettingShortcutView
import unnamed.LabelColor
import unnamed.NetworkShortcutError
import unnamed.ShortcutItem
import unnamed.ShortcutItemMapper
import unnamed.ShortcutModel
import unnamed.CategoryItemMapper

class SettingShortcutPresenterImpl(
    val view: ISettingShortcutView,
    private val categoryGroupId: CategoryGroupId
) : ISettingShortcutPresenter, ISelectShortcutPresenter {

    /**
     * Holds the edited list. Edits go through it, and observeItems republishes its itemList on
     * every property change.
     */
    private val shortcutModel = ShortcutModel()
    /**
     * Backs isChanged. Edits set it, and only the saveShortcuts success callback clears it, so a
     * failed save leaves it true.
     */
    private var changed = false

    // region >> Load shortcut
    override fun refresh() {
        loadCachedShortcuts()
        fetchShortcuts()
    }

    private fun loadCachedShortcuts() {
        val items = ShortcutItemMapper.fromShortcuts(
            ManagerRegistry.personalizeManager.categoryShortcuts, false
        )

        // Appends to the model, so calling refresh twice may add the cached
        // items again.
        shortcutModel.addAll(items)
    }

    private fun fetchShortcuts() {
        // Fills the view with selectable categories, not the model. GROUP_8 uses TAG filtering and
        // other groups use CATEGORY.
        ManagerRegistry.personalizeManager.fetchShortcuts(
            categoryGroupId.id,
            if (categoryGroupId.id == CategoryGroupId.GROUP_8.id)
                FilterType.TAG else FilterType.CATEGORY,
            shortcutsScreen = true,
            failureHandle = { handleFailure(it) },
            successHandle = { shortcuts ->
                view.setItems(CategoryItemMapper.fromShortcuts(shortcuts))
            }
        )
    }

    // Loads the saved shortcuts from the server into the model
    override fun loadRemoteShortcuts() {
        // Server shortcuts are mapped with true, where the cached ones use false, and are appended
        // to whatever the model already holds. On failure, loading is hidden and a message is
        // shown.
        ManagerRegistry.personalizeManager.getShortcutsRemote(
            categoryGroupId.id,
            onFailure = { _, _, _ ->
                view.hideLoading()
                view.showMessage("No internet connection. Cannot connect to server")
            },
            onSuccess = { shortcuts ->
                shortcutModel.addAll(ShortcutItemMapper.fromShortcuts(shortcuts, true))
            }
        )
    }

    override fun deleteItem(index: Int) {
        shortcutModel.deleteItem(index)
        changed = true
    }

    override fun dimItemsExcept(value: Int) {
        shortcutModel.dimItemsExcept(value)
    }

    override val isChanged: Boolean
        get() = changed

    /**
     * Unlike deleteItem and moveItem, adding an item also writes the whole list locally with
     * saveShortcutList right away.
     */
    override fun addItem(item: ShortcutItem) {
        shortcutModel.addItem(item)
        changed = true

        val shortcuts = ShortcutItemMapper.toCategoryShortcuts(shortcutModel.items)

        ManagerRegistry.personalizeManager.saveShortcutList(shortcuts)
    }
    // endregion

    // region >> Save shortcuts
    override fun moveItem(oldPos: Int, newPos: Int) {
        shortcutModel.moveItem(oldPos, newPos)
        changed = true
    }

    override fun onClickColorItem(viewModel: ColorPickerItem) {
        view.addColorItem(viewModel)
        shortcutModel.setColor(viewModel.color, viewModel.index)

        changed = true
    }

    /**
     * The blank item, with value -1 and the first label color, goes to the view only; the model is
     * not touched here.
     */
    override fun onClickAddShortcutItem() {
        view.addShortcutItem(ShortcutItem("", -1,
            colorHexCode = LabelColor.COLOR_1.colorHexCode))
    }

    override fun onBackPressed() {
        view.close()
    }

    override fun undimItems() {
        shortcutModel.undimItems()
    }

    override fun observeItems(updateItem: (List<IBaseAdapterItemWithDiffCallback>) -> Unit) {
        // Every property change on the model sends the full item list to updateItem.
        shortcutModel.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateItem(shortcutModel.itemList)
            }
        })
    }

    override val shortcutIds: List<Int?>
        get() = shortcutModel.items.map { it.value }

    override val hasMultipleItems: Boolean
        get() = shortcutModel.items.size > 1

    override fun onClick(v: View?) {
    }

    override fun register() {
        subscribeBus(this)
    }

    override fun unregister() {
        unsubscribeBus(this)
    }

    override fun onClickMoreMenu(view: View, item: ShortcutItem) {
        this.view.showMoreMenu(view, item, hasMultipleItems)
    }

    override fun onClickSaveButton() {
        saveShortcuts {
            view.showSaved()
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still handles it. The keyboard is
     * hidden on each press-down.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            view.hideKeyboard(v)
        }

        return false
    }

    override fun saveShortcuts(onSuccess: () -> Unit) {
        view.showSaving()

        // The deepest-level flag is true for GROUP_16 and for the group id returned by
        // CategoryGroupId.of().
        val isDeepestLevel = categoryGroupId.id == CategoryGroupId.GROUP_16.id ||
                categoryGroupId.id == CategoryGroupId.of().id

        // On success, changed is cleared before the caller's onSuccess runs, so isChanged reads
        // false inside that callback. On failure, loading is hidden, a message is shown and
        // changed stays set.
        ManagerRegistry.personalizeManager.saveShortcutsRemote(
            categoryGroupId.id, ShortcutItemMapper.toCategoryShortcuts(shortcutModel.items),
            isDeepestLevel,
            onFailure = { _, _, _ ->
                view.hideLoading()
                view.showMessage("No internet connection. Cannot connect to server")
            },
            onSuccess = {
                changed = false
                onSuccess()
            }
        )
    }

    override fun onSearchTextChanged(text: String) {
        view.filterItems(text)
    }
    // endregion

    // region >> Error handling
    private fun handleFailure(fail: ShortcutError) {
        // An empty fetch result is ignored, and the view keeps what it already shows.
        when(fail) {
            NetworkShortcutError -> view.showNetworkError()
            EmptyShortcutError -> return
        }
    }
    // endregion

    // region >> Events
    override fun onSelectShortcut(model: CategoryItem) {
        shortcutModel.addCategory(model)
        view.showCategoryAdded()

        changed = true
    }

    /**
     * Closes the select dialog and then refetches the selectable categories.
     */
    override fun onShortcutAction(model: SelectShortcutDialogViewModel) {
        view.closeSelectDialog()

        fetchShortcuts()
    }
    // endregion

    @Subscribe
    fun clickCategoriesForSettingShortCutEvent(event: CategoryClickedEvent) {
        // Only the value, the name and a count-derived flag come from the event. The third
        // argument is true when count is above 0, so 5 gives true and 0 gives false; the other
        // arguments are zero or empty.
        val item = CategoryItem(
            event.value, event.name, event.count > 0, 0, "", 0, emptyList()
        )

        shortcutModel.addCategory(item)
        // Saves the updated list locally at once, as addItem does.
        ManagerRegistry.personalizeManager.saveShortcutList(
            ShortcutItemMapper.toCategoryShortcuts(shortcutModel.items)
        )

        changed = true
    }

}
