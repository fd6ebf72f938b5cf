/*
 * Holds genre tag search filters in which every field is nullable, so a caller fills in only the
 * criteria it needs. The is_default and officer_only fields are strings, not booleans.
 */
package com.belroto.meb.dataaccess.webservice.tag.request

data class UserSearchGenreTagsRequest(val tag_id: Int?,
                                      val tag_id_list: List<Int>?,
                                      val tag_name: String?,
                                      val category_id_list: List<Int>?,
                                      val is_default: String?,
                                      val officer_only: String?,
                                      val result_per_page: Int?,
                                      val page_no: Int?)
