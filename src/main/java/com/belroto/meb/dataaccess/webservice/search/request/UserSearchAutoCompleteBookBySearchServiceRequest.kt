/*
 * Carries the keyword, field filter and paging for an autocomplete request; the companion lists
 * are preset search_field_list values, with an empty list meaning all fields.
 */
package com.belroto.meb.dataaccess.webservice.search.request

data class UserSearchAutoCompleteBookBySearchServiceRequest(
    val keyword:String,
    //values: book_name , book_author , publisher_writer
    val search_field_list: List<String>?,
    val result_per_page: Int,
    val page_no: Int
) {

    companion object {
        val searchAll: List<String> = emptyList()
        val searchBookName: List<String> = listOf("book_name")
        val searchPublisher: List<String> = listOf("publisher_writer")
        val searchBookAuthor: List<String> = listOf("book_author")
    }
}
