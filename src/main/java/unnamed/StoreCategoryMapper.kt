/*
 * Maps store category groups to UI models and then to adapter rows, with a leading all-categories
 * row followed by one row per group. Only the focused group carries its expansion state and
 * selected categories.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel

fun StoreCategoryGroup.toUiModel(): StoreCategoryGroupModel{
    return StoreCategoryGroupModel(
            this.id,
            this.name,
            this.categories.toUiModels()
    )
}

fun List<StoreCategoryGroup>.toUiModels():List<StoreCategoryGroupModel>{
    return mutableListOf<StoreCategoryGroupModel>().apply {
        this@toUiModels.forEach {
            add(it.toUiModel())
        }
    }
}

fun StoreCategoryGroupModel.toAdapterModel(
        grayLabel: Boolean,
        selectedCategoriesInGroup: List<StoreCategoryModel>
): CategoryGroupViewModel {
    // The grayLabel argument receives the expanded state from toAdapterModels. So a group is
    // marked as having categories when it is expanded or when any of its categories is selected.
    val hasCategories = grayLabel || selectedCategoriesInGroup.isNotEmpty()
    return CategoryGroupViewModel(
            this.id,
            this.name,
            this.categories.map { it.copy() },
            selectedCategoriesInGroup.map { it.copy() },
            hasCategories
    )
}

fun List<StoreCategoryGroupModel>.toAdapterModels(
        isAllCategories: Boolean,
        selectedCategoryGroupId: Int,
        isCategoryGroupExpanded: Boolean,
        selectedCategoriesInGroup: List<StoreCategoryModel>
): MutableList<CategoryGroupViewModel> {

    val allCategoriesAdapterModel = CategoryGroupViewModel(
            0,
            LocalizationHelper.getLocalizedString(R.string.search_advance_categories_all),
            selected = isAllCategories
    )

    val categoryAdapterModels = this.map {
        // Example with isAllCategories false and selectedCategoryGroupId 5: group 5 gets
        // isCategoryGroupExpanded and the selections, while group 3 gets false and an empty list.
        // With isAllCategories true, every group gets false and an empty list.
        val isExpanded = if (isAllCategories.not() && selectedCategoryGroupId == it.id) {
            isCategoryGroupExpanded
        } else {
            false
        }
        val selectedCategoriesInFocusedGroup = if (isAllCategories.not() && selectedCategoryGroupId == it.id) {
            selectedCategoriesInGroup
        } else {
            listOf()
        }
        it.toAdapterModel(
                isExpanded,
                selectedCategoriesInFocusedGroup
        )
    }

    // The result always holds one more row than there are groups, with the all-categories row
    // first.
    return mutableListOf<CategoryGroupViewModel>(allCategoriesAdapterModel).apply {
        addAll(categoryAdapterModels)
    }
}
