/*
 * Identifies the single item whose genre tags are requested; item_type defaults to "book".
 */
package com.belroto.meb.dataaccess.webservice.tag.request

data class UserGetGenreTagsByBookIdRequest(val item_id: Int,
                                            val item_type: String = "book")
