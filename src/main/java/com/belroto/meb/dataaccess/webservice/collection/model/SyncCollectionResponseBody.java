/*
 * Wraps a collection sync response as a CollectionResponseStatus plus its SyncCollectionData
 * payload.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

public class SyncCollectionResponseBody {
    public CollectionResponseStatus status;
    public SyncCollectionData data;

    public SyncCollectionData getData() {
        return data;
    }

    public CollectionResponseStatus getStatus() {
        return status;
    }
}
