/*
 * Paged request for assigned genre tags under a token; book_id is mutable and optional, and stays
 * null unless set.
 */
package com.belroto.meb.dataaccess.webservice.tag.request

data class UserSearchAssignedGenreTagRequest(val token: String,
                                              val result_per_page: Int,
                                              val page_no: Int,
                                              var book_id: Int? = null)
