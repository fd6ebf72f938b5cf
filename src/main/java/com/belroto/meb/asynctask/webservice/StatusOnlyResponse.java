/*
 * Reply shape that holds only a status; unlike ResponseBody, getStatus can return null.
 */
package com.belroto.meb.asynctask.webservice;

public class StatusOnlyResponse {
    public Status status;
    public Status getStatus() {
        return status;
    }
}
