/*
 * Converts category data trees into CategoryItem trees, recursing through child_data so every
 * level maps the same way; nodes without category_id are dropped with their subtree.
 */
@file:JvmName("CategoryDataKt")

package com.belroto.meb.dataaccess.webservice.store.model.search

import unnamed.CategoryItem

/**
 * Missing fields become empty text or zero, and have_children is true only when child equals "1".
 */
fun CategoryData.toBusinessModel() : CategoryItem? = category_id?.let { id ->
    CategoryItem(
        id = id,
        name = category_name.orEmpty(),
        have_children = child?.equals("1") ?: false,
        representBookId = book_id ?: 0,
        representBookThumbPath = book_thumbnail_path.orEmpty(),
        representBookEdition = thumbnail_edition ?: 0,
        children = child_data?.toBusinessModels() ?: emptyList()
    )
}

fun List<CategoryData>.toBusinessModels() : List<CategoryItem> {
    return buildList {
        this@toBusinessModels.forEach { categoryData->
            categoryData.toBusinessModel()?.let {
                this.add(it)
            }
        }
    }
}
