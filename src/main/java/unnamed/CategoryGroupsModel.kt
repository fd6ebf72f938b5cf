/*
 * Holds the advanced search's category-group selection, seeded from the initial data and turned
 * into adapter view models whenever the group list changes. Group clicks and category-selection
 * events update both the view models and the private selection fields. selectedEvent packs those
 * fields into a CategoryGroupSelectChangedEvent for the search tab. An empty category list stands
 * for the whole group throughout.
 */
package unnamed

import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The category-group choice of the advanced search: "all categories" (id 0) or one group, with all
 * of its categories or some of them.
 */
class CategoryGroupsModel(private val initialData: AdvanceSearchCategoryGroupsInitialData) {

    /**
     * These fields start as the initial data's choice and are then owned here; the initial data
     * object itself is never changed.
     */
    private var isSelectedAllGroups = initialData.isSelectedAllGroups
    private var isSelectedAllCategoriesInGroup = initialData.isSelectedAllCategoriesInGroup
    private var selectedGroupId = initialData.selectedGroupId
    private var selectedCategories = initialData.selectedCategories
    private val categoryGroups = initialData.categoryGroups.toMutableList()
    /**
     * Declared after the fields above because buildItems reads them, and Kotlin runs initializers
     * in order.
     */
    private var items: List<CategoryGroupViewModel> = buildItems()

    fun initialData() = initialData

    fun items(): List<IBaseAdapterItemViewModel> = items

    /**
     * Rebuilds the items with the current selection, so a new group list keeps the group and
     * categories already chosen.
     */
    fun setCategoryGroups(groups: List<StoreCategoryGroupModel>) {
        categoryGroups.clear()
        categoryGroups.addAll(groups)
        items = buildItems()
    }

    fun onAttached() {
        // With no item selected, the first item is taken as "all categories"; an empty item list
        // makes first() throw.
        if (items.none { it.isSelected() }) {
            items.first().select()
            isSelectedAllGroups = true
        }
    }

    fun onGroupClick(item: CategoryGroupViewModel) {
        // Compares by identity, so every other item is cleared even if it equals the clicked one.
        items.filter { it !== item }.forEach { it.deselect() }
        item.select()
        isSelectedAllGroups = item.isAllCategories()
        selectedGroupId = item.categoryId
        selectedCategories = item.selectedCategories.get().orEmpty()
        // No stored categories means the whole group, for example a freshly clicked group whose
        // view model holds null.
        isSelectedAllCategoriesInGroup = selectedCategories.isEmpty()
    }

    fun onCategorySelected(event: OnSelectedAdvanceSearchCategoryEvent) {
        // "All selected" is stored as an empty list, matching the whole-group rule that
        // onGroupClick uses.
        val categories = if (event.isAllSelected) emptyList() else event.selectedCategories
        items.forEach { if (it.categoryId == event.groupId) it.setSelectedCategories(categories) }
        // Picking categories always leaves the "all groups" state for the event's group.
        isSelectedAllGroups = false
        selectedGroupId = event.groupId
        isSelectedAllCategoriesInGroup = event.isAllSelected
        selectedCategories = categories
    }

    /**
     * A snapshot: later clicks don't change an event already built.
     */
    fun selectedEvent() = CategoryGroupSelectChangedEvent(
        initialData.tabName,
        isSelectedAllGroups,
        isSelectedAllCategoriesInGroup,
        selectedGroupId,
        selectedCategories
    )

    private fun buildItems(): List<CategoryGroupViewModel> =
        categoryGroups.toAdapterModels(isSelectedAllGroups, selectedGroupId, true, selectedCategories)
}
