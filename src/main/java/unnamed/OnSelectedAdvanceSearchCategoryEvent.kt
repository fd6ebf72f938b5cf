/*
 * Immutable event carrying a group ID, tab name and chosen store categories, with an all-selected
 * flag.
 */
package unnamed

import com.belroto.meb.search.StoreCategoryModel

data class OnSelectedAdvanceSearchCategoryEvent(
        val groupId: Int,
        val isAllSelected: Boolean,
        val tabName: String,
        val selectedCategories: List<StoreCategoryModel>
)
