/*
 * Sends the current screen, or an empty one when none is given, to the measurement service on
 * whatever thread runs it, logging instead of throwing when the service is missing or the remote
 * call fails.
 */
package unnamed;

import android.os.RemoteException;

/**
  A task to report the current screen to the measurement service.
 */
public final class ScreenReportTask implements Runnable {
  public final AppMeasurementImpl appMeasurement;

  public final PendingTask screen;

  public ScreenReportTask(AppMeasurementImpl appMeasurement, PendingTask screen) {
    this.appMeasurement = appMeasurement;
    this.screen = screen;
  }

  @Override
  public final void run() {
    MeasurementServiceInterface measurementService = AppMeasurementImpl.getService(appMeasurement);
    if (measurementService == null) {
      appMeasurement.getLog().error().log("Failed to send current screen to service");
      return;
    }

    try {
      if (screen == null) {
        // A null screen is reported as id 0 with null name and class.
        measurementService.setCurrentScreen(0L, null, null, appMeasurement.getContext().getPackageName());
      } else {
        measurementService.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
          appMeasurement.getContext().getPackageName());
      }
      // Reached only after the remote call returned without a RemoteException.
      AppMeasurementImpl.markServiceUsed(appMeasurement);
    } catch (RemoteException e) {
      appMeasurement.getLog().error().log("Failed to send current screen to the service", e);
    }
  }
}
