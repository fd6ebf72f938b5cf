/*
 * Reads a raw reply into plain fields, starting from unknown-error defaults. A null or empty reply
 * is treated as a connection timeout. A reply that StringUtils cannot parse keeps the defaults.
 * Only a reply with a "status" object overwrites message, success, errorCode and description.
 */
package com.belroto.meb.asynctask.webservice;

import org.json.JSONObject;

import unnamed.StringUtils;

public class MebJsonResponse {

    public JSONObject jsonObjRecv = null;
    public JSONObject status = null;
    public String message;
    public Boolean success;
    public Boolean JsonError;
    public int errorCode;
    public String description;
    public MebJsonResponse(String jsonReceived){
        message = "";
        success = false;
        JsonError = false;
        errorCode = Status.ERROR_CODE_UNKNOWN;
        description = "Unkown Error";
        if( jsonReceived == null || jsonReceived.isEmpty()){
            message = "Connection timeout";
            errorCode = Status.ERROR_CODE_CONNECTION_TIMEOUT;
            description = "Connection timeout";
        }else {

            // A null result here leaves jsonObjRecv and status null and every field at its
            // unknown-error default.
            jsonObjRecv = StringUtils.toJSONObjectOrNull(jsonReceived);
            if (jsonObjRecv != null) {

                status = jsonObjRecv.optJSONObject("status");
                if (status != null) {

                    message = status.optString("message");
                    success = status.optBoolean("success");
                    // A status without a numeric "code" keeps ERROR_CODE_UNKNOWN. A missing
                    // "success" reads as false and a missing "message" as an empty string.
                    errorCode = status.optInt("code", Status.ERROR_CODE_UNKNOWN);
                    description = status.optString("description", "Unknown Error");

                }
            }
        }



    }


}
