/*
 * Turns a raw reply into a JSONObject plus a Status read from its "status" member. The default
 * status is used for a null or empty reply, for a body that is not a JSON object, and for a body
 * with no status object. jsonObjRecv stays null whenever the reply was empty or failed to parse.
 */
package com.belroto.meb.asynctask.webservice;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtil;

@SuppressWarnings("unused")
public class CommonAPIResponse {
    public JSONObject jsonObjRecv;
    public Status status;

    public CommonAPIResponse(String jsonReceived) {
        if (jsonReceived == null || jsonReceived.equals("")) {
            status = Status.getDefault();
        } else {
            try {
                jsonObjRecv = new JSONObject(jsonReceived);
                // A body without a "status" object gives the default status.
                JSONObject statusObj = jsonObjRecv.optJSONObject("status");
                if (statusObj == null) {
                    status = Status.getDefault();
                } else {
                    String statusJsonString = statusObj.toString();
                    // The status object is turned back into text and mapped onto Status by
                    // JsonUtil, so its fields follow Status's JSON mapping.
                    status = JsonUtil.fromJson(statusJsonString, Status.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = Status.getDefault();
            }
        }

    }

    public JSONObject getJsonObjRecv() {
        return jsonObjRecv;
    }

    public Status getStatus() {
        return status;
    }

}
