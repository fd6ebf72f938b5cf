/*
 * Implements the store's autocomplete lookup by sending the keyword, field list and limit to
 * SearchAPI as a single first-page request, and turns that API's detailed callbacks into the plain
 * ones the store interface expects.
 */
package com.belroto.meb.dataaccess.webservice.search

import unnamed.SearchHistoryStore

class NetworkSearchDataSource : SearchHistoryStore {
    override fun getSearchAutoComplete(
        keyword: String,
        mode: List<String>?,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<String>) -> Unit
    ) {
        // Always requests page 1 with limit as the page size, so limit caps the suggestions
        // returned; failure details are dropped, and null books becomes an empty list.
        SearchAPI.userSearchAutoCompleteBookBySearchService(
            keyword,
            mode,
            resultPerPage = limit,
            pageNo = 1,
            onFail = { _, _, _ ->
                onFail()
            },
            onSuccess = {
                onSuccess(it.books ?: emptyList())
            }
        )
    }

    override fun addSearchHistory(
        keyword: String,
        username: String,
        onFail: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // noop
    }

    override fun clearSearchHistory(
        username: String,
        onFail: () -> Unit,
        onSuccess: (Int) -> Unit
    ) {
        // noop
    }


}
