/*
 * Pairs a collection_id with its sequence_no; the sync and update collection payloads carry lists
 * of these.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

public class CollectionSequenceData {

    public int collection_id;

    public int sequence_no;

    public int getCollection_id() {
        return collection_id;
    }

    public int getSequence_no() {
        return sequence_no;
    }
}
