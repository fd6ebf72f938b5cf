/*
 * Holds a count plus AssignedBookList entries; count is not computed from the list.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class UserSearchAssignedGenreTagByUserResponse(val count: Int,
                                                    val assigned_list: MutableList<AssignedBookList>)
