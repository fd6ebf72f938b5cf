/*
 * When called, looks up the app metadata record for the stored app info through the component and
 * returns its app instance id. If no record exists, it logs a warning and returns null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final AppComponent appComponent;
    public final zzm appInfo;

    public AppInstanceIdCallable(AppComponent appComponent, zzm appInfo) {
        this.appComponent = appComponent;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() {
        AppMetadataRecord record = this.appComponent.getAppMetadata(this.appInfo);
        if (record != null) {
            return record.getAppInstanceId();
        }
        this.appComponent.getLog().warning().log("App info was null when attempting to get app instance id");
        return null;
    }
}
