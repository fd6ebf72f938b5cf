/*
 * Pairs a count with a mutable list of Book entries.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class UserSearchNotAssigneGenreTagsBookListResponse (val count: Int,
                                                          val books: MutableList<Book>)
