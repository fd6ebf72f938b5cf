/*
 * Carries only a token and a page number; no page size is sent.
 */
package com.belroto.meb.dataaccess.webservice.tag.request

data class UserSearchNotAssigneGenreTagsBookListAllItemRequest(val token: String,
                                                    val page_no: Int)
