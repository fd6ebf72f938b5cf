/*
 * Maps each adapter item to a store category model, keeping its id and name.
 */
package unnamed

import com.belroto.meb.search.StoreCategoryModel

fun List<SearchCategoryAdapterItem>.convertModels(): List<StoreCategoryModel> =
    map { StoreCategoryModel(it.categoryId, it.name) }
