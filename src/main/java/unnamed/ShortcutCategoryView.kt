/*
 * Display contract for a shortcut category screen. Callers use it to show or clear lists, items,
 * headers, titles, messages, loading and empty states, toolbar actions and per-item menus with a
 * checked flag, while selection comes from Selectable.
 */
package unnamed

import android.view.View

/**
 * ShelfFragmentViewFactory
 * view only
 */
interface ShortcutCategoryView
    : Selectable
{
    fun showList(itemsMap: List<ShortcutCategoryItem>)

    fun showItems(category: CategoryColorItemViewModel)

    fun showHeader(shortcut: ShortcutColorItem)

    fun showItemMenu(mixedList: View, bookCard: CategoryColorItemViewModel, isChecked: Boolean)

    fun showActions(toolbar: View)

    fun showTitle(title: String)

    fun showMessage(message: String)

    fun showEmpty()

    fun hideActions()

    fun hideLoading()

    fun clearList()

    fun refreshList()

    fun showLoading()
}
