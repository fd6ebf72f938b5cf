/*
 * Base request body stamped at construction with the app id, app type id, platform "AND" and app
 * version, read from AppConfig and AppVersion.
 */
package com.belroto.meb.asynctask.webservice;

import unnamed.AppConfig;
import unnamed.AppVersion;

public class BaseRequest{
    public final String app_id;
    public final int app_type_id;

    public final String app_platform;

    public final String app_ver;

    public BaseRequest() {
        this.app_id = AppConfig.appId;
        this.app_type_id = AppConfig.appTypeId;
        this.app_platform = "AND";
        this.app_ver = AppVersion.getVersion();
    }

    public String getApp_id() {
        return app_id;
    }

    public int getApp_type_id() {
        return app_type_id;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getApp_platform() {
        // Returns the literal "AND" rather than the field, which always holds the same value.
        return "AND";
    }
}
