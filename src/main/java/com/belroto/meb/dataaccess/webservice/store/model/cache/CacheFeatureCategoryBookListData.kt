/*
 * Holds one category's list of books as read from a cache JSON response.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import unnamed.Book

class CacheFeatureCategoryBookListData(
    val book_list: List<Book>?,
    val category_id: Int?,
    val category_name: String?
)
