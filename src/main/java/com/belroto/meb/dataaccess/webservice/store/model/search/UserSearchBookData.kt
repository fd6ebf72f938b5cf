/*
 * Pairs a count with a list of book search results.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

import com.belroto.meb.dataaccess.webservice.search.response.BookSearchResult

data class UserSearchBookData (
    val count: Int,
    val books: List<BookSearchResult>
)
