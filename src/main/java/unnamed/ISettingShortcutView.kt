/*
 * Declares the shortcut settings screen. The default methods map the names a presenter calls onto
 * the screen's own abstract methods, so an implementer supplies only the abstract ones and
 * inherits the rest.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Lets callers refer to this interface by the name SettingShortcutView.
 */
typealias SettingShortcutView = ISettingShortcutView

/**
 * The shortcut setting screen as its presenter drives it. The presenter's calls without a
 * screen method of their own go to the screen method that does that work.
 */
interface ISettingShortcutView {
    fun hideRetry()
    fun dismissDialog()
    fun closeWithResult()
    fun handleBackPressed(): Boolean
    fun startDrag(view: View?)
    fun showShortcuts(item: List<ShortcutCategoryItem>)
    fun openCategorySelector(item: CategoryColorItemViewModel)
    fun bindColorViewModel(viewModel: ColorPickerItem)
    fun showToast(message: String)
    fun showItemMenu(view: View, item: CategoryColorItemViewModel, canDelete: Boolean)
    fun showLoading()
    fun hideLoading()
    fun setSearchWord(word: String)
    fun showRetry()

    /**
     * Hides the retry view before showing the list, so a successful load that follows a failure
     * replaces the retry state.
     */
    fun setItems(items: List<ShortcutCategoryItem>) {
        hideRetry()
        showShortcuts(items)
    }

    fun showMessage(message: String) = showToast(message)

    fun addColorItem(item: ColorPickerItem) = bindColorViewModel(item)

    fun addShortcutItem(item: ShortcutItem) = openCategorySelector(item)

    /**
     * The Boolean from handleBackPressed is discarded, so close always acts as a back press
     * whether or not it was consumed.
     */
    fun close() {
        handleBackPressed()
    }

    fun showMoreMenu(view: View, item: ShortcutItem, canDelete: Boolean) = showItemMenu(view, item, canDelete)

    fun showSaving() = showLoading()

    /**
     * Saving finishes by closing the screen with a result rather than showing a separate message.
     */
    fun showSaved() = closeWithResult()

    /**
     * Does nothing for a null view; otherwise asks the input method service to hide the keyboard
     * for that view's window, and also does nothing if the service is not an InputMethodManager.
     */
    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun filterItems(text: String) = setSearchWord(text)

    fun showNetworkError() = showRetry()

    /**
     * Adding a category and closing the selector both end by dismissing the dialog.
     */
    fun showCategoryAdded() = dismissDialog()

    fun closeSelectDialog() = dismissDialog()
}
