/*
 * Runnable that sends the measurement-enabled settings to the service held by its owner. With no
 * service it logs an error and returns; a RemoteException from the send is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;

public final class MeasurementEnabledTask implements Runnable {
    public final AppMeasurementImpl owner;
    public final zzm settings;

    public MeasurementEnabledTask(AppMeasurementImpl appMeasurementImpl, zzm settings) {
        this.owner = appMeasurementImpl;
        this.settings = settings;
    }

    @Override
    public final void run() {
        MeasurementServiceInterface mMeasurementServiceInterface = AppMeasurementImpl.getService(this
                .owner);
        if (mMeasurementServiceInterface == null) {
            this.owner.getLogger().errorLog().log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            mMeasurementServiceInterface.sendMeasurementEnabled(this.settings);
            // Reached only when the send returned without an exception.
            AppMeasurementImpl.markServiceUsed(this.owner);
        } catch (RemoteException e) {
            this.owner.getLogger().errorLog().logWithArg("Failed to send measurementEnabled to the service", e);
        }
    }
}
