/*
 * Pairs an existing collection id with its new sequence number.
 */
package com.belroto.meb.dataaccess.webservice.collection.model

class CollectionSequenceRequest(val collection_id: Int, val sequence_no: Int)
