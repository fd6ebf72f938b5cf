/*
 * Failure listener: an error code, a message, and a cause that may be null.
 */
package com.belroto.meb.asynctask.webservice;

public interface OnFailureCallback {
    void onFailure(int errCode, String message, Throwable e);
}
