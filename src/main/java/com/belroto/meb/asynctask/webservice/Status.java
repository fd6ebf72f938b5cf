/*
 * Describes an API outcome with a message, a success flag, a code and a description, and collects
 * the error codes and messages used across the networking code. Static factories build failure
 * instances. getDefault stands for no usable reply. The two exception variants cover JSON parse
 * failures and also log the endpoint and request JSON through AppLogger. getInvalidResponse uses
 * code -100. getDescription falls back to the message when the description is null.
 */
package com.belroto.meb.asynctask.webservice;

import com.google.gson.JsonSyntaxException;

import org.json.JSONException;

import unnamed.AppLogger;

@SuppressWarnings("unused")
public class Status {
    public String message;
    public boolean success;
    public int code;
    public String description;


    public static final int ERROR_CODE_UNKNOWN = 99;
    public static final int ERROR_CODE_CONNECTION_TIMEOUT = -1;
    public static final int ERROR_CODE_JSON_SYNTAX_EXCEPTION = -2;
    public static final int ERROR_CODE_MEB_VALID_INVALID_TOKEN = -4;
    public static final String ERROR_MESSAGE_MEB_VALID_INVALID_TOKEN = "mebvalidinvalidtoken";
    public static final int ERROR_CODE_MEB_INVALID = -4;
    public static final String ERROR_MESSAGE_MEB_INVALID = "Can not connect to server. My Shelf could not be synced.";
    public static final int ERROR_CODE_TOKEN_NOT_FOUND = -3;
    public static final String ERROR_MESSAGE_TOKEN_NOT_FOUND
            = "Token not found";
    public static final int ERROR_CODE_INVALID_RESPONSE = -100;
    public static final String ERROR_MESSAGE_INVALID_RESPONSE = "Invalid Response";
    public static final String ERROR_MESSAGE_CONNECTION_TIMEOUT = "Connection timeout";
    public static final String ERROR_MESSAGE_JSON_SYNTAX_EXCEPTION = "Service temporary unavailable (invalid response)";
    public static final int ERROR_CODE_INVALID_VERIFY_CODE = -6;
    public static final String ERROR_MESSAGE_INVALID_VERIFY_CODE = "invalid verify code";
    public static final int ERROR_CODE_CALL_API_FAILURE_UNKNOWN_HOST = -98;
    public static final int ERROR_CODE_CALL_API_FAILURE_UNKNOWN_ERROR = -99;
    public static final String ERROR_MESSAGE_CALL_API_FAILURE_UNKNOWN_HOST = "Can not connect to server. (unknown host)";
    public static final String ERROR_MESSAGE_CALL_API_FAILURE_UNKNOWN_ERROR = "Can not connect to server. (error calling api)";

    /**
     * Builds a fresh instance on each call, so a caller can change it without affecting others.
     */
    public static Status getDefault() {
        Status status = new Status();
        status.message = ERROR_MESSAGE_CONNECTION_TIMEOUT;
        status.success = false;
        status.code = ERROR_CODE_CONNECTION_TIMEOUT;
        status.description = ERROR_MESSAGE_CONNECTION_TIMEOUT;
        return status;
    }

    public static Status getJsonExceptionStatus(String category, String action, String requestJson, JSONException e) {
        // Category "book" and action "list" become "book/list", which appears in both the message
        // and the log line.
        return getJsonExceptionStatus(category + "/" + action, requestJson, e);
    }

    public static Status getJsonExceptionStatus(String mes, String requestJson, JSONException e) {
        Status status = new Status();
        status.message = "JSONException: " + mes;
        status.success = false;
        // JSONException and JsonSyntaxException both map to code -2 and the same description; only
        // the message prefix tells them apart.
        status.code = ERROR_CODE_JSON_SYNTAX_EXCEPTION;
        status.description = ERROR_MESSAGE_JSON_SYNTAX_EXCEPTION;
        // Logs "mes:requestJson", for example "book/list:{...}", together with the exception.
        AppLogger.logError(mes + ":" + requestJson, e);
        return status;
    }

    public static Status getGsonExceptionStatus(String category, String action, String requestJson, JsonSyntaxException e) {
        return getGsonExceptionStatus(category + "/" + action, requestJson, e);
    }

    public static Status getGsonExceptionStatus(String mes, String requestJson, JsonSyntaxException e) {
        Status status = new Status();
        status.message = "JsonSyntaxException: " + mes;
        status.success = false;
        status.code = ERROR_CODE_JSON_SYNTAX_EXCEPTION;
        status.description = ERROR_MESSAGE_JSON_SYNTAX_EXCEPTION;
        AppLogger.logError(mes + ":" + requestJson, e);
        return status;
    }

    public static Status getInvalidResponse() {
        Status status = new Status();
        status.message = ERROR_MESSAGE_INVALID_RESPONSE;
        status.success = false;
        status.code = ERROR_CODE_INVALID_RESPONSE;
        status.description = ERROR_MESSAGE_INVALID_RESPONSE;
        return status;
    }



    public String getMessage() {
        return message;
    }
    public boolean getSuccess() {
        return success;
    }
    /**
     * Accessor for the code field, which APIConnector reads when it reports failures.
     */
    public int getErrorCode() {
        return code;
    }
    public String getDescription() {
        // With description null and message "x", this returns "x". getDefault sets both to
        // "Connection timeout".
        return description != null ? description : message ;
    }

}
