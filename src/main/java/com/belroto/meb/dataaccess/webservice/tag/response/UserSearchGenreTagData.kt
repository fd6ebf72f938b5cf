/*
 * One genre tag with its id and name and integer is_default and officer_only values.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class UserSearchGenreTagData(val tag_id:Int,
                                  val tag_name:String,
                                  val is_default: Int,
                                  val officer_only: Int

)
