/*
 * Pairs one book's id, category and name with its attached Tag list.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class AssignedBookList(val book_id: Int,
                            val category_id: Int,
                            val book_name: String,
                            val tag_list : MutableList<Tag>

)
