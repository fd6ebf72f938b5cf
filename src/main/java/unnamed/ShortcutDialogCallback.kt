/*
 * Lets the shortcut dialog bind its view model and report a chosen category.
 */
package unnamed

import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel

interface ShortcutDialogCallback {
    fun bindViewModel(viewModel: SelectShortcutDialogViewModel)
    fun onShortcutAction(shortcutAction: CategoryItem)

    /**
     * Builds a CategoryItem from only the shortcut's id and name, filling every other field with
     * fixed defaults.
     */
    fun onShortcutAction(item: ShortcutCategoryItem) =
        onShortcutAction(CategoryItem(item.categoryId, item.categoryName, false, 0, "", 0, emptyList()))
}
