/*
 * Holds a category group's list of books, with the group's id and name, as read from a cache JSON
 * response.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import unnamed.Book

class CacheFeatureCategoryGroupBookListData(
    val book_list: List<Book>?,
    val category_group_id: Int?,
    val category_group_name: String?,
)
