/*
 * Builds the collections update request by sorting each edited collection into exactly one of the
 * create, update, delete or sequence lists, or dropping it. create() walks the edit list once. The
 * checks run in order: deleted, then new or id 0, then sequence changed, and otherwise a full
 * update. Book lists are reduced to book ids.
 */
package com.belroto.meb.dataaccess.webservice.collection.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import unnamed.Book
import unnamed.BookCollection

class UpdateCollectionsRequest private constructor(
    val token:String,
    val version:String,
    val create_collection_list:List<CollectionUpdateRequest>,
    val update_collection_list:List<CollectionUpdateRequest>,
    val delete_collection_list:List<Int>,
    val collection_sequence_no_list:List<CollectionSequenceRequest>):BaseRequest(){
    companion object {
        /**
         * Reduces books to their ids; null or empty input yields null rather than an empty list.
         */
        private fun mapToListOfId(books: List<Book>?): MutableList<Int>?{
            if(books==null || books.isEmpty())
                return null
            val list = arrayListOf<Int>()
            books.forEach {
                list.add(it.bookId)
            }
            return if(list.isEmpty()) null else list
        }

        @JvmStatic
        fun create(token: String, version: String, editCollections: List<BookCollection>):UpdateCollectionsRequest?{
            // An empty edit list produces no request at all, so callers must handle a null result.
            if(editCollections.isEmpty())
                return null
            val createColList = arrayListOf<CollectionUpdateRequest>()
            val updateColList = arrayListOf<CollectionUpdateRequest>()
            val deleteColIdList = arrayListOf<Int>()
            val sequenceNoList = arrayListOf<CollectionSequenceRequest>()
            // Example: deleted id 5, new id 0, moved id 7 and edited id 9 give delete [5], one
            // create entry, sequence [(7, seq)] and update [(9, …)].
            editCollections.forEach {
                val collectionId = it.collectionId()
                when{
                    // Deletion wins over every other flag; a deleted collection with id 0 was never
                    // synced and is not sent at all.
                    it.isDeleted() -> {
                        if(collectionId !=0)
                            deleteColIdList.add(collectionId)
                    }
                    // An id of 0 is treated as new even without the new flag; the server id is
                    // sent as null and the client id identifies the collection.
                    it.isNew() || collectionId ==0 ->{
                        val clientId = it.clientCollectionId()
                        val name = it.collectionName()
                        val seq = it.sequenceNo()
                        val bookIdList = mapToListOfId(it.books())
                        createColList.add(CollectionUpdateRequest(null, clientId, name, seq, bookIdList))
                    }
                    else ->{
                        when {
                            // A moved collection changed only its position (an edited one stays
                            // edited), so it goes into the sequence list only.
                            it.isSequenceChanged() -> {
                                val seq = it.sequenceNo()
                                sequenceNoList.add(CollectionSequenceRequest(collectionId, seq))
                            }
                            else ->{
                                val name = it.collectionName()
                                val seq = it.sequenceNo()
                                val bookIdList = mapToListOfId(it.books())
                                // Update entries carry the server id and a null client id, the
                                // reverse of create entries.
                                updateColList.add(CollectionUpdateRequest(collectionId, null, name, seq, bookIdList))
                            }
                        }
                    }
                }
            }
            // Each list may be empty but is never null.
            return UpdateCollectionsRequest(token, version, createColList, updateColList, deleteColIdList, sequenceNoList)
        }
    }
}
