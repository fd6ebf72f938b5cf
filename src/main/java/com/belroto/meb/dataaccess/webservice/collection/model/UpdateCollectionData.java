/*
 * Payload of a collection update response: the version, sequence numbers, created-collection id
 * pairs and collections, each exposed through a getter.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

import java.util.List;

public class UpdateCollectionData {

    public String version;

    public List<CollectionSequenceData> collection_sequence_no_list;

    /**
     * Each entry pairs a client_collection_id with a collection_id; see CollectionCreateData.
     */
    public List<CollectionCreateData> match_create_collection;

    public List<CollectionData> collections;

    public List<CollectionSequenceData> getCollection_sequence_no_list() {
        return collection_sequence_no_list;
    }

    public List<CollectionData> getCollections() {
        return collections;
    }

    public List<CollectionCreateData> getMatch_create_collection() {
        return match_create_collection;
    }

    public String getVersion() {
        return version;
    }
}
