package unnamed;

import com.google.android.gms.measurement.internal.zzm;

/**
 * Runnable that prepares the owner's ServiceManager and passes it one stored service-info object.
 * Before processing, it checks that it runs on the scheduler's thread, verifies the manager's
 * state and checks a field of the info.
 */
public final class ServiceUploadTask implements Runnable {
    public final ServiceHolder owner;
    public final zzm serviceInfo;

    public ServiceUploadTask(ServiceHolder serviceHolder, zzm zzm) {
        this.owner = serviceHolder;
        this.serviceInfo = zzm;
    }

    @Override
    public final void run() {
        ServiceHolder.getManager(this.owner).prepare();
        ServiceManager manager = ServiceHolder.getManager(this.owner);
        zzm serviceInfo = this.serviceInfo;
        manager.getScheduler().checkOnThread();
        manager.verifyState();
        Preconditions.b(serviceInfo.e);
        manager.processServiceInfo(serviceInfo);
    }
}
