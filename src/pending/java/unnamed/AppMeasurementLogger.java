/*
 * Lazily creates one process-wide logger through create, then forwards analytics events and user
 * properties to the AppMeasurement it wraps, dropping any that AnalyticsValidator rejects. create
 * uses double-checked locking on the class together with the volatile instance field, so
 * concurrent callers get the same object. For the default app it also puts the current data
 * collection default into the bundle used to build the measurement. It also subscribes to later
 * data collection changes on the event bus and pushes each new flag to the wrapped measurement.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementLogger implements ResultCallback3 {
    public static volatile ResultCallback3 instance = null;
    public final AppMeasurement measurement;

    public AppMeasurementLogger(AppMeasurement appMeasurement) {
        ArgumentChecks.checkNotNull(appMeasurement);
        this.measurement = appMeasurement;
        new ConcurrentHashMap<>();
    }

    public static ResultCallback3 create(FirebaseApp firebaseApp, Context context, EventBus2 eventBus2) {
        ArgumentChecks.checkNotNull(firebaseApp);
        ArgumentChecks.checkNotNull(context);
        ArgumentChecks.checkNotNull(eventBus2);
        ArgumentChecks.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppMeasurementLogger.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // Forwards later changes of the data collection default to the measurement instance.
                        eventBus2.subscribe(DataCollectionChange.class, Runnable::run, event -> {
                            // The executor is Runnable::run, so this handler runs on the thread
                            // that publishes the event; instance is read under the class lock.
                            boolean enabled = ((DataCollectionChange) event.getPayload()).enabled;
                            synchronized (AppMeasurementLogger.class) {
                                ((AppMeasurementLogger) instance).measurement.zza(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementLogger(AppMeasurement.zza(context, bundle));
                }
            }
        }
        return instance;
    }

    @Override
    public void onResult(String origin, String event, Bundle bundle) {
        // A null bundle becomes an empty one, so the validators and logEventInternal always get a
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // All three checks must pass; && stops at the first failure, so the later validators are
        // not run for an invalid origin.
        if (AnalyticsValidator.isValidOrigin(origin) && AnalyticsValidator.isValidEventParams(event, bundle) && AnalyticsValidator.isValidEvent(origin, event, bundle)) {
            this.measurement.logEventInternal(origin, event, bundle);
        }
    }

    /**
     * User property overload: the value is set when the origin is valid and the property name s2
     * is accepted for that origin.
     */
    @Override
    public void onResult(String s, String s2, Object obj) {
        if (AnalyticsValidator.isValidOrigin(s)) {
            if (AnalyticsValidator.isValidUserProperty(s, s2)) {
                this.measurement.setUserPropertyInternal(s, s2, obj);
            }
        }
    }
}
