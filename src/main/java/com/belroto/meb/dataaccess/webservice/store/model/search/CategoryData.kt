/*
 * Holds one category node with every field nullable; child_data nests further nodes to any depth.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

data class CategoryData (
    val category_id: Int?,
    val category_name: String?,
    val child: String?,
    val book_id: Int?,
    val book_thumbnail_path: String?,
    val thumbnail_edition: Int?,
    val child_data: List<CategoryData>?
)
