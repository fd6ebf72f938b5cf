/*
 * Carries one created or updated collection, identified by either a client id or a server id.
 */
package com.belroto.meb.dataaccess.webservice.collection.model

class CollectionUpdateRequest(
    val collection_id:Int? = null,
    val client_collection_id:Int? = null,
    val collection_name:String,
    val sequence_no:Int,
    val book_id_list: List<Int>?
)
