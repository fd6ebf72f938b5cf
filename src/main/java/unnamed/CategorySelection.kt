/*
 * Returns the selected category ids for a search: an empty list when all groups are selected,
 * otherwise the chosen group's or the selected categories' ids.
 */
package unnamed

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

fun AdvanceSearchCategoryGroupsInitialData.getSelectedCategoryIdList(): List<Int> {
	return when {
		isSelectedAllGroups -> emptyList()
		isSelectedAllCategoriesInGroup -> categoryGroups.first { it.id == selectedGroupId }.categories.map { it.id }
		else -> selectedCategories.map { it.id }
	}
}
