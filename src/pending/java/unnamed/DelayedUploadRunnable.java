/*
 * Scheduled task whose runTask initializes the measurement manager, logs a verbose message through
 * that manager's logger and then starts the uploader, in that order.
 */
package unnamed;

public final class DelayedUploadRunnable extends ScheduledTask {
    public final MeasurementManager manager;
    public final Uploader uploader;
    
    public DelayedUploadRunnable(final MeasurementManager manager, final AppComponent2 appComponent2, final Uploader uploader) {
        super(appComponent2);
        this.manager = manager;
        this.uploader = uploader;
    }

    @Override
    public final void runTask() {
        this.manager.ensureInitialized();
        this.manager.getLogger().verbose().log("Starting upload from DelayedRunnable");
        this.uploader.upload();
    }
}
