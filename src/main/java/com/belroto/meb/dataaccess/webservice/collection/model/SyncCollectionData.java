/*
 * Payload of a collection sync response: the collections, their sequence numbers, a version string
 * and an is_update flag, each read back through a getter.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

import java.util.List;

/**
 * CollectionList Data
 */

public class SyncCollectionData {

    public List<CollectionData> collections;
    public List<CollectionSequenceData> collection_sequence_no_list;
    public String version;
    public boolean is_update;

    public List<CollectionData> getCollections() {
        return collections;
    }

    public List<CollectionSequenceData> getCollection_sequence_no_list() {
        return collection_sequence_no_list;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reads the is_update field under a Java-style boolean getter name.
     */
    public boolean isUpdate() {
        return is_update;
    }
}
