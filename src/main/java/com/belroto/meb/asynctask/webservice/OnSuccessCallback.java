/*
 * Single-method listener that receives a result, either parsed or as a raw string.
 */
package com.belroto.meb.asynctask.webservice;

public interface OnSuccessCallback<T> {
    void onSuccess(T response);
}
