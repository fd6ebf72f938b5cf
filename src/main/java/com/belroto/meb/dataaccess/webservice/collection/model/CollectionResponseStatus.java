package com.belroto.meb.dataaccess.webservice.collection.model;

/**
 * Status of a Collection API reply.
 */
public class CollectionResponseStatus {
    public Boolean isSuccess;
    public int code;
    public String message;
    public String description;
}
