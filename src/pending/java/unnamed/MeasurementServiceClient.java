/*
 * Play services client for the measurement service. It passes its callbacks and the number 93 to
 * ServiceClientBase, and supplies through overrides the interface descriptor, start action and
 * minimum APK version. createServiceInterface turns the connected IBinder into the service
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClientBase {
    public MeasurementServiceClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // The descriptor string here must match the one returned by getServiceDescriptor for the
        // local lookup to succeed.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof MeasurementServiceInterface) {
            return (MeasurementServiceInterface) queryLocalInterface;
        }
        return new MeasurementServiceProxy(binder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
