/*
 * Converts categories between the business CategoryItem, the StoreCategoryModel and adapter rows,
 * and compares lists of UI models by id.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.search.StoreCategoryModel

fun CategoryItem.toUiModel(): StoreCategoryModel {
    return StoreCategoryModel(id, name)
}

fun List<CategoryItem>.toUiModels(): List<StoreCategoryModel> {
    return map { it.toUiModel() }
}

/**
 * Compares only ids, position by position, so [1,2] and [2,1] differ and names are ignored.
 */
fun List<StoreCategoryModel>.isEqual(other: List<StoreCategoryModel>): Boolean {
    if (this.size != other.size) return false

    this.forEachIndexed { index, category ->
        if (other[index].id != category.id)
            return false
    }
    return true
}

fun List<StoreCategoryModel>.toBusinessModels(): List<CategoryItem> {
    return map { it.toBusinessModel() }
}

/**
 * Only the id and name carry over; every other field gets a fixed default.
 */
fun StoreCategoryModel.toBusinessModel(): CategoryItem {
    return CategoryItem(id, name, false, 0, "", 0, emptyList())
}

fun StoreCategoryModel.toAdapterModel(selectAll: Boolean, selectedItems: List<StoreCategoryModel>): SearchCategoryAdapterItem {
    // Select-all overrides individual choices, so no category row is marked selected while it is
    // on.
    var selected = if (selectAll) false else selectedItems.any { it.id == id }
    return SearchCategoryAdapterItem(name, id, selected)
}

fun List<StoreCategoryModel>.toAdapterModels(selectAll: Boolean, selectedItems: List<StoreCategoryModel>): List<SearchCategoryAdapterItem> {
    // The all row always comes first, with id 0 and the selectAll flag, so three categories give
    // four rows.
    val allItem = SearchCategoryAdapterItem(LocalizationHelper.getLocalizedString(R.string.search_advance_categories_all), 0, selectAll)
    val categoryItems: List<SearchCategoryAdapterItem> = this.map { it.toAdapterModel(selectAll, selectedItems) }
    return mutableListOf<SearchCategoryAdapterItem>(allItem).apply {
        addAll(categoryItems)
    }
}
