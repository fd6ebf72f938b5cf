/*
 * Wraps a collection update response as a CollectionResponseStatus plus its UpdateCollectionData
 * payload.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

public class UpdateCollectionResponseBody {
    public CollectionResponseStatus status;
    public UpdateCollectionData data;

    public UpdateCollectionData getData() {
        return data;
    }

    public CollectionResponseStatus getStatus() {
        return status;
    }
}
