/*
 * A tag's id and name, as carried in AssignedBookList.tag_list.
 */
package com.belroto.meb.dataaccess.webservice.tag.response

data class Tag (val tag_id : Int,
                val tag_name : String

)
