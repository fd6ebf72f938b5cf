package unnamed

import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel

/**
 * Receives the dialog view model and the chosen shortcut action.
 */
interface ShortcutDialogCallback {
    fun bindViewModel(viewModel: SelectShortcutDialogViewModel)
    fun onShortcutAction(shortcutAction: CategoryItem)
}
