/*
 * Pairs a client_collection_id with a collection_id, as listed in UpdateCollectionData's
 * match_create_collection.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

public class CollectionCreateData {

    public int client_collection_id;

    public int collection_id;

    public int getClient_collection_id() {
        return client_collection_id;
    }

    public int getCollection_id() {
        return collection_id;
    }
}
