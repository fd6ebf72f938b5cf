/*
 * Callback contract with one success method and one failure method, plus negative failure codes
 * and messages that callers can pass to onFailure.
 */
package com.belroto.meb.asynctask.webservice;

public interface IGenericCallback<T> {

    static final int ERROR_CODE_SERVICE_FAILURE = -1;
    static final String ERROR_MESSAGE_SERVICE_FAILURE = "call service failure";

    static final int ERROR_CODE_NETWORK_FAILURE = -2;
    static final String ERROR_MESSAGE_NETWORK_FAILURE = "http error code";

    static final int ERROR_CODE_FACEBOOK_FAILURE = -3;
    static final String ERROR_MESSAGE_FACEBOOK_FAILURE = "facebook failure";

    void onSuccess(T response);

    void onFailure(int errCode, String message, Throwable e);
}
