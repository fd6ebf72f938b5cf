/*
 * Holds measurement settings for an app, keeping the application context and, when a config object
 * is given, copying its fields over the defaults.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzv;

public final class AnalyticsSettings {

    public boolean measurementEnabled;
    public String appId;
    public String apiKey;
    public String measurementId;
    public final Context appContext;
    public zzv remoteConfig;
    public Boolean dataCollectionEnabled;
    public long timestamp;

    public AnalyticsSettings(Context context, zzv remoteConfig) {
        // Measurement stays enabled unless a config supplies another value.
        measurementEnabled = true;
        Preconditions.checkNotNull(context);
        // The application context is kept instead of the caller's context, and it is checked again
        // after the switch.
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        appContext = context;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            appId = remoteConfig.j;
            measurementId = remoteConfig.i;
            apiKey = remoteConfig.h;
            measurementEnabled = remoteConfig.g;
            timestamp = remoteConfig.f;
            Bundle bundle = remoteConfig.k;
            if (bundle != null) {
                // dataCollectionEnabled stays null when there is no bundle, and becomes true when
                // the bundle lacks the key.
                dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
