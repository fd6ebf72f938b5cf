/*
 * Sends a request object to a server endpoint named by URL, category and action, and reports the
 * outcome through success and failure callbacks. Every other asynchronous callAPI overload only
 * fills in defaults (timeout, cache, auth token and decompression flags) and ends in the
 * ten-argument callAPI. That overload checks connectivity, converts the request to a JSONObject
 * with JsonUtil and hands it to ServerClient.call. Replies and transport errors are posted to the
 * main thread through postResult, and the typed overloads then parse the reply into T. callAPISync
 * blocks the calling thread and returns a String, and callGetAPI fetches a plain URL with no
 * request body.
 */
package com.belroto.meb.asynctask.webservice;

import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ConnectivityUtils;
import unnamed.JsonUtil;
import unnamed.ServerClient;

@SuppressWarnings("unused")
public class APIConnector {
    public static final String TITLE_API_SERVER = "https://review.readingsite.example/api/mebtitle/private/released/index.php";


    /**
     * Default timeout for the asynchronous overloads; callAPISync uses the shorter
     * DEFAULT_TIMEOUT_SYNC by default, 4000 against 15000.
     */
    public static final int DEFAULT_TIMEOUT = 15 * 1000;
    public static final int DEFAULT_TIMEOUT_SYNC = 4 * 1000;
    public static final String MEB_API_URL = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
    public static final String MEB_SECURE_API_URL = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";

    public static final String NOTIFICATION_API_SERVER = "https://notification-api.ebookstore.example/api/";
    public static final String NOTIFICATION_FILE_SERVER = "https://notification-static.ebookstore.example/";

    /**
     * Uses DEFAULT_TIMEOUT; the overload that takes timeOut does the parsing into T.
     */
    public static <T> void callAPI(String urlApi, String category, String action, Object request, Type typeOfT, OnSuccessCallback<T> callback,
                                   OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, typeOfT, DEFAULT_TIMEOUT, callback, errorCallback);
    }

    public static String callAPISync(String urlApi, String category, String action, Object request) {
        return callAPISync(urlApi, category, action, request, DEFAULT_TIMEOUT_SYNC);
    }

    /**
     * Sends with cacheable false through the String overload, then parses the reply into typeOfT
     * in a second main-thread post. A JsonSyntaxException yields a status built from category,
     * action and the request JSON. A null result with no exception keeps the default status. In
     * both cases errorCallback runs and callback does not.
     */
    public static <T> void callAPI(String urlApi, String category, String action, Object request, Type typeOfT, int timeOut,
                                   OnSuccessCallback<T> callback, OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, false, timeOut, jsonResponse -> postResult(() -> {
            T result = null;
            Status status = Status.getDefault();
            try {
                result = JsonUtil.fromJson(jsonResponse, typeOfT);
            } catch (JsonSyntaxException e) {
                status = Status.getGsonExceptionStatus(category, action, JsonUtil.toJson(request), e);
            }
            if (result != null) {
                callback.onSuccess(result);
            } else {
                errorCallback.onFailure(status.getErrorCode(), status.getDescription(), null);
            }
        }), errorCallback);
    }

    // Runs the callback on the main thread.
    public static void postResult(Runnable callback) {
        // A new Handler on the main Looper is made on each call. post only queues the Runnable, so
        // it runs after the current main-thread work, even when called from the main thread.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(callback);
    }

    /**
     * Returns one of three Strings: the raw reply from ServerClient.callSync; the default status
     * description when there is no connection; or a fixed message when the request cannot be read
     * as a JSON object. A caller has to tell these apart by content.
     */
    public static String callAPISync(String urlApi, String category, String action, Object request, int timeOut) {
        if (!ConnectivityUtils.isConnected()) return Status.getDefault().getDescription();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(JsonUtil.toJson(request));
        } catch (JSONException e) {
            return "GsonUtil toJson JSONException";
        }

        // Allows the blocking network call on the calling thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());


        // The permissive thread policy is not restored, so later work on this thread also runs
        // with StrictMode checks off.
        return ServerClient.callSync(urlApi, category, action, jsonObject, timeOut);
    }


    public static void callAPI(String urlApi, String category, String action, Object request, OnSuccessCallback<String> jsonResponseReceived,
                               OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, false, jsonResponseReceived, errorCallback);
    }

    /**
     * Uses DEFAULT_TIMEOUT, and leaves includeAuthToken and decompress false further down the
     * chain.
     */
    public static void callAPI(String urlApi, String category, String action, Object request, boolean cacheable,
                               OnSuccessCallback<String> jsonResponseReceived, OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, cacheable, DEFAULT_TIMEOUT, jsonResponseReceived, errorCallback);
    }


    public static <T> void callAPI(final String urlApi, final String category, final String action, final Object request, final BaseCallback<T> callback) {
        callAPI(urlApi, category, action, request, false, DEFAULT_TIMEOUT, callback);
    }

    /**
     * The parse runs directly inside the success callback, which the core overload already posts
     * to the main thread, so callback sees results and failures there. The unchecked cast relies
     * on getResponseDataClass matching T. includeAuthToken is always false on this path.
     */
    @SuppressWarnings("unchecked")
    public static <T> void callAPI(final String urlApi, final String category, final String action, final Object request, boolean cacheable,
                                   int timeOut, final BaseCallback<T> callback) {
        callAPI(urlApi, category, action, request, false, cacheable, timeOut, jsonResponse -> {
            T result = null;
            Status status = Status.getDefault();
            try {
                result = (T) JsonUtil.fromJson(jsonResponse, callback.getResponseDataClass());
            } catch (JsonSyntaxException e) {
                status = Status.getGsonExceptionStatus(category, action, JsonUtil.toJson(request), e);
            }
            if (result != null)
                callback.onSuccess(result);
            else
                callback.onFailure(status.getErrorCode(), status.getDescription(), null);
        }, callback::onFailure);
    }


    public static void callAPI(String urlApi, String category, String action, Object request, boolean cacheable, int timeOut,
                               OnSuccessCallback<String> jsonResponseReceived, OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, false, cacheable, timeOut, jsonResponseReceived, errorCallback);
    }


    public static void callAPI(String urlApi, String category, String action, Object request, boolean includeAuthToken, boolean cacheable, int timeOut,
                               OnSuccessCallback<String> jsonResponseReceived, OnFailureCallback errorCallback) {
        callAPI(urlApi, category, action, request, includeAuthToken, cacheable, false, timeOut, jsonResponseReceived, errorCallback);
    }

    // The Wrapper batch: a compressed reply is decompressed before it is handed on.
    public static void callAPI(String urlApi, String category, String action, Object request, boolean decompress, boolean forceNew, int timeOut,
                               OnFailureCallback errorCallback, OnSuccessCallback<String> jsonResponseReceived) {
        // forceNew is inverted into cacheable, so forceNew true sends cacheable false. The auth
        // token is never included here, and the callbacks come failure first in this signature.
        callAPI(urlApi, category, action, request, false, !forceNew, decompress, timeOut, jsonResponseReceived, errorCallback);
    }

    public static void callAPI(String urlApi, String category, String action, Object request, boolean includeAuthToken, boolean cacheable,
                               boolean decompress, int timeOut, OnSuccessCallback<String> jsonResponseReceived, OnFailureCallback errorCallback) {
        // With no connection, errorCallback runs at once on the calling thread rather than being
        // posted.
        if (!ConnectivityUtils.isConnected()) {
            final Status status = Status.getDefault();
            errorCallback.onFailure(status.getErrorCode(), status.getDescription(), null);
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(JsonUtil.toJson(request));
        } catch (JSONException e) {
            // Code -1 marks a request that JsonUtil cannot turn into a JSON object; this failure
            // is also reported synchronously, before any network work.
            errorCallback.onFailure(-1, "GsonUtil toJson JSONException ", e);
            return;
        }

        ServerClient.call(urlApi, category, action, jsonObject, timeOut,includeAuthToken, cacheable, decompress, new ServerClient.Callback() {
            @Override
            public void onResponse(String jsonResponse) {
                // A null or empty body counts as a failure with the default status, never as
                // success with empty text.
                if (jsonResponse == null || jsonResponse.isEmpty()) {
                    final Status status = Status.getDefault();
                    postResult(() -> errorCallback.onFailure(status.getErrorCode(), status.getDescription(), null));
                } else {
                    postResult(() -> jsonResponseReceived.onSuccess(jsonResponse));
                }
            }

            @Override
            public void onFailure(IOException e) {

                // An UnknownHostException gets its own code and message, so callers can tell a
                // failed host lookup from every other IOException.
                if(e instanceof UnknownHostException){
                    postResult(() -> errorCallback.onFailure(Status.ERROR_CODE_CALL_API_FAILURE_UNKNOWN_HOST,
                            Status.ERROR_MESSAGE_CALL_API_FAILURE_UNKNOWN_HOST,e));
                }
                else{
                    postResult(() -> errorCallback.onFailure(Status.ERROR_CODE_CALL_API_FAILURE_UNKNOWN_ERROR,
                            Status.ERROR_MESSAGE_CALL_API_FAILURE_UNKNOWN_ERROR,e));
                }
            }
        });
    }

    /**
     * Applies the same connectivity check and empty-body rule as the core callAPI, but fetches url
     * with no category, action or request body, and has no cache, auth or decompression flags.
     */
    public static void callGetAPI(String url, OnSuccessCallback<String> jsonResponseReceived, OnFailureCallback errorCallback) {
        if (!ConnectivityUtils.isConnected()) {
            final Status status = Status.getDefault();
            errorCallback.onFailure(status.getErrorCode(), status.getDescription(), null);
            return;
        }
        ServerClient.fetch(url, new ServerClient.Callback() {
            @Override
            public void onResponse(String jsonResponse) {
                if (jsonResponse == null || jsonResponse.isEmpty()) {
                    final Status status = Status.getDefault();
                    postResult(() -> errorCallback.onFailure(status.getErrorCode(), status.getDescription(), null));
                } else {
                    postResult(() -> jsonResponseReceived.onSuccess(jsonResponse));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The message here names the URL instead of ERROR_MESSAGE_CALL_API_FAILURE_UNKNOWN_ERROR.
                postResult(() -> errorCallback.onFailure(Status.ERROR_CODE_CALL_API_FAILURE_UNKNOWN_ERROR,
                        "Error calling url " + url, e));
            }
        });
    }
}
