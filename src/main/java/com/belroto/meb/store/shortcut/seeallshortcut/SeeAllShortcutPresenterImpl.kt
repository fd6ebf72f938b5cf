/*
 * Loads shortcut or store-category items for one category group, shows them sorted, and filters
 * them as the user searches. loadShortcuts picks a source: personalized shortcuts for GROUP_8 and
 * GROUP_16, otherwise store categories. Each successful load goes through updateItems. updateItems
 * drops items already saved as shortcuts, rebuilds allItems, and flattens the category tree into
 * leafItems, which onSearchTextChanged searches. Clicking an item either opens a deeper screen or
 * posts a CategoryClickedEvent on the bus.
 */
package com.belroto.meb.store.shortcut.seeallshortcut

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import unnamed.postBus
import unnamed.ManagerRegistry
import unnamed.ShortcutError
import unnamed.CategoryGroupId
import unnamed.EmptyShortcutError
import unnamed.FilterType
import unnamed.SeeAllShortcutView
import unnamed.NetworkShortcutError
import unnamed.ShortcutListItem
import unnamed.mapShortcutsToItems
import unnamed.mapStoreCategoriesToItems
import unnamed.CategoryClickedEvent

class SeeAllShortcutPresenterImpl(
    val view: SeeAllShortcutView,
    private var categoryGroupId: CategoryGroupId,
    private val showAllCategories: Boolean,
    private val parentCategoryId: Int?,
    private val maxShortcutCount: Int?
): ISeeAllShortcutPresenter {

    // region >> Properties
    override val adapterItemViewModel = BaseRecyclerviewAdapterItemViewModel()
    /**
     * Top-level items from the last successful load, sorted by ItemOrderComparator; shown whenever
     * the search text is blank.
     */
    private var allItems: MutableList<ShortcutListItem> = mutableListOf()
    /**
     * Items with no child categories, gathered from the whole tree. Cleared only in loadShortcuts,
     * because collectLeafItems appends to it.
     */
    private var leafItems: MutableList<ShortcutListItem> = mutableListOf()
    // endregion

    // region >> Public methods
    override fun loadShortcuts() {
        leafItems.clear()

        // Both personalized groups use getAvailableShortcuts: GROUP_8 filters by TAG and GROUP_16
        // by CATEGORY. Their failures go through handleFailure, which can show an empty state; the
        // store paths below only show an error.
        if (categoryGroupId.id == CategoryGroupId.GROUP_8.id || categoryGroupId.id == CategoryGroupId.GROUP_16.id) {
            ManagerRegistry.personalizeManager.getAvailableShortcuts(
                categoryGroupId.id,
                if (categoryGroupId.id == CategoryGroupId.GROUP_8.id)
                    FilterType.TAG
                    else FilterType.CATEGORY,
                true,
                onFail = { handleFailure(it) },
                onSuccess = {
                    // Content
                    val items = mapShortcutsToItems(it)

                    // Update
                    updateItems(items)
                }
            )

            return
        }
        else if (showAllCategories) {
            ManagerRegistry.storeManager.getCategoryItemsFiltered(
                categoryGroupId.id, parentCategoryId,
                onFail = { view.showError() },
                onSuccess = {
                    updateItems(mapStoreCategoriesToItems(it))
                }
            )
        } else {
            ManagerRegistry.storeManager.getCategoryItems(
                categoryGroupId.id,
                onFail = { view.showError() },
                onSuccess = {
                    updateItems(mapStoreCategoriesToItems(it))
                }
            )
        }
    }

    /**
     * Runs after every successful load and feeds the adapter, so search results reflect only the
     * latest load.
     */
    fun updateItems(listItems: List<ShortcutListItem>) {
        val mutableListItems = listItems.toMutableList()

        // Handle filter to remove exists shortcuts
        if (parentCategoryId != null) {
            // Hides items already saved as shortcuts: if a saved shortcut has targetId 7, any item
            // whose value is 7 is removed. This runs only when a parent category is set.
            ManagerRegistry.personalizeManager.getShortcuts().forEach { shortcut ->
                mutableListItems.removeAll { it.value == shortcut.targetId }
            }
        }

        // Update
        allItems.clear()
        allItems.addAll(mutableListItems)

        // Sort
        if (allItems.size > 1) {
            // Only allItems is sorted; leafItems are collected from the unsorted list, so search
            // results keep load order.
            allItems.sortWith(ItemOrderComparator())
        }

        adapterItemViewModel.updateItem(allItems, false)

        // Filter all leaf items
        collectLeafItems(mutableListItems)
    }

    override fun onClickClearSearchInput() {
        view.clearSearchText()
    }

    /**
     * An item with children always opens a deeper screen. A leaf does the same when
     * maxShortcutCount is null; otherwise it is posted as a CategoryClickedEvent carrying that
     * count, such as 5.
     */
    override fun onClickShortcutListview(viewModel: ShortcutListItem) {
        val hasChildren = viewModel.categories.isNullOrEmpty().not()

        if (hasChildren || maxShortcutCount == null) {
            view.openShortcut(CacheValue(viewModel.value.toString()), viewModel.name, hasChildren, viewModel.value)
        } else {
            CategoryClickedEvent(viewModel.name, viewModel.value, maxShortcutCount).postBus()
        }
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.showLoading()
        loadShortcuts()
    }

    private fun handleFailure(fail: ShortcutError) {
        when (fail) {
            NetworkShortcutError -> view.showError()
            EmptyShortcutError -> view.showEmptyContent()
        }
    }
    // endregion

    // region >> Private methods
    private fun collectLeafItems(parentItems: List<ShortcutListItem>) {
        parentItems.forEach {
            val hasChildren = it.categories.isNullOrEmpty().not()

            if (hasChildren) {
                val children = it.categories?.let { children ->
                    mapStoreCategoriesToItems(children)
                } ?: listOf()

                collectLeafItems(children)
            } else {
                leafItems.add(it)
            }
        }
    }
    // endregion

    // region >> Public methods
    override fun onSearchTextChanged(text: String) {
        // Only leaves are searched, and contains is case-sensitive, so "Car" matches "Cars" but
        // not "cars".
        val filteredItems = if (text.isBlank())
            allItems else leafItems.filter { it.name.contains(text) }

        adapterItemViewModel.updateItem(filteredItems, false)
    }
    // endregion

    // region >> Inner class
    class ItemOrderComparator: Comparator<ShortcutListItem> {

        /**
         * Sorts by order descending: orders 1, 3, 2 become 3, 2, 1.
         */
        override fun compare(a: ShortcutListItem, b: ShortcutListItem): Int {
            return compareValues(b.order, a.order)
        }

    }
    // endregion
}
