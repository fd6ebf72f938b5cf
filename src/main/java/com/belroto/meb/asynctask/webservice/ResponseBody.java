/*
 * Generic reply envelope with a status and typed data; getStatus never returns null and gives the
 * default instead.
 */
package com.belroto.meb.asynctask.webservice;

public class ResponseBody<D> {
    public Status status;

    public D data;

    public D getData() {
        return data;
    }

    public Status getStatus() {
        return status == null ? Status.getDefault() : status;
    }
}
