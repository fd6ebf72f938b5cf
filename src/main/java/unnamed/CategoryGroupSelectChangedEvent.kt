package unnamed

import com.belroto.meb.search.StoreCategoryModel

/**
 * Posted when the category choice of an advanced search changes; tabName names the search tab it
 * belongs to.
 */
class CategoryGroupSelectChangedEvent(
    val tabName: String,
    val isSelectedAllGroups: Boolean,
    val isSelectedAllCategoriesInGroup: Boolean,
    val selectedGroupId: Int,
    val selectedCategories: List<StoreCategoryModel>
) {
    val includeAll get() = isSelectedAllGroups
    val isFree get() = isSelectedAllCategoriesInGroup
    val categoryGroupId get() = selectedGroupId
    val categories get() = selectedCategories
}

typealias CategoryEvent = CategoryGroupSelectChangedEvent
typealias CategoryGroupSelectedEvent = CategoryGroupSelectChangedEvent
typealias SearchFilterEvent = CategoryGroupSelectChangedEvent
typealias SearchFilter = CategoryGroupSelectChangedEvent
typealias AdvanceFilterEvent = CategoryGroupSelectChangedEvent
