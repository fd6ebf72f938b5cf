/*
 * Sends one event with its app id to the service bound in the given AppMeasurementImpl and passes
 * the returned bytes, with the callback, to that instance's event processor. The delivery sits in
 * a finally block, so the callback is handed over whether the send succeeds, finds no service or
 * fails, with a null payload in the last two cases.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzan;

public final class SendEventRunnable implements Runnable {
    public final AppMeasurementImpl service;
    public final zzan event;
    public final String appId;
    public final EventParcel callback;

    public SendEventRunnable(AppMeasurementImpl service, zzan event, String appId, EventParcel callback) {
        this.service = service;
        this.event = event;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 类型为 byte[]
        byte[] payload = null;
        try {
            // 获取已绑定的服务
            MeasurementServiceInterface measurementServiceInterface = AppMeasurementImpl.getService(this.service);
            if (measurementServiceInterface != null) {
                // 向服务发送事件
                payload = measurementServiceInterface.sendEvent(this.event, this.appId);
                // The service is marked used after each successful send, as the other calls do.
                AppMeasurementImpl.markServiceUsed(this.service);
            } else {
                // 否则记录未发送至服务的情况
                this.service.getLogger().error().log("Discarding data. Failed to send event to service to bundle");
            }
        } catch (RemoteException e) {
            // The error is logged and not rethrown.
            this.service.getLogger().error().log("Failed to send event to the service to bundle", e);
        } finally {
            // 把结果交给回调
            this.service.getEventProcessor().deliver(this.callback, payload);
        }
    }
}
