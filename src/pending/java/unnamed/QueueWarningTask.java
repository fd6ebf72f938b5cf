/*
 * Delayed task that, when executed, logs a warning through its owner's logger that tasks have
 * stayed queued a long time.
 */
package unnamed;

public final class QueueWarningTask
  extends DelayedTask
{
  public QueueWarningTask(AppMeasurementImpl appMeasurement, AppComponent2 component)
  {
    super(component);
    owner = appMeasurement;
  }
  
  @Override
  public final void execute()
  {
    owner.getLogger().warning().log("Tasks have been queued for a long time");
  }
  
  public final AppMeasurementImpl owner;
}
