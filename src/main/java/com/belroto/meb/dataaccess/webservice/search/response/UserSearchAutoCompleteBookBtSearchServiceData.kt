/*
 * Holds an autocomplete reply: a count, a time and suggested book strings.
 */
package com.belroto.meb.dataaccess.webservice.search.response

data class UserSearchAutoCompleteBookBtSearchServiceData(
    val count: Int?,
    val time: Float?,
    val books: List<String>?
)
