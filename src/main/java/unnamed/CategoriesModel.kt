/*
 * Holds the selectable categories of one category group for advanced search and turns the current
 * selection into a search event. The selection state lives in each item's selected flag, and the
 * items are built once from the initial data. The first item is the fallback: it is selected
 * whenever no other item is, so each toggle or onAttached leaves at least one item selected.
 * toSearchQuery reads those flags to build the event.
 */
package unnamed

import com.belroto.meb.search.StoreCategoryModel
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class CategoriesModel(val initialData: AdvanceSearchCategoriesInitialData) {

    val title = initialData.categoryGroup.name

    val categories: List<SearchCategoryAdapterItem> =
        initialData.categoryGroup.categories.toAdapterModels(initialData.selectAll, initialData.selectedCategories)

    fun toggleItem(item: SearchCategoryAdapterItem) {

        val isItemSelected = item.isSelected()

        // Selecting the all item clears every other item. Tapping the all item while it is already
        // selected does nothing.
        if (item.isAllCategory()) {
            if (!isItemSelected) {
                categories.forEach { it.selected.set(false) }
                item.selected.set(true)
            }
        } else {
            if (isItemSelected) {
                item.selected.set(false)
                // Deselecting the last selected item falls back to the first one.
                val hasSelectedItem = categories.find { it.isSelected() == true } != null
                if (!hasSelectedItem)
                    getFirstCategory().selected.set(true)
            } else {
                // Choosing a specific item drops the first item's selection.
                getFirstCategory().selected.set(false)
                item.selected.set(true)
            }
        }

    }

    /**
     * Needs a non-empty list, because first() throws on an empty one.
     */
    fun getFirstCategory() = categories.first()

    fun ensureSelection() {
        val hasSelectedItem = categories.find { it.isSelected() == true } != null
        if (!hasSelectedItem)
            getFirstCategory().selected.set(true)
    }

    fun toSearchQuery(): OnSelectedAdvanceSearchCategoryEvent {
        val isAllCategory = getFirstCategory().isSelected()
        val tabName = initialData.tabName
        // Example: with the first item unselected and two other items selected, the event has
        // isAllSelected false and two models. All-category items are never sent as models.
        val models = categories
            .filter { it.isSelected() && !it.isAllCategory() }
            .toStoreCategoryModels()

        return OnSelectedAdvanceSearchCategoryEvent(
            groupId = initialData.categoryGroup.id,
            isAllSelected = isAllCategory,
            tabName = tabName,
            selectedCategories = models
        )
    }

    fun initialData() = initialData

    fun items(): List<IBaseAdapterItemViewModel> = categories

    fun onAttached() = ensureSelection()

    fun onItemClick(item: SearchCategoryAdapterItem) = toggleItem(item)

    fun selectedEvent() = toSearchQuery()
}

fun List<SearchCategoryAdapterItem>.toStoreCategoryModels(): List<StoreCategoryModel> = map { StoreCategoryModel(it.id, it.name) }
