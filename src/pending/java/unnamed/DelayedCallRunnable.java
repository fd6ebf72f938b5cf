/*
 * Holds a ScheduleHost and a long, so that running it later calls ScheduleHost.resumeAt with
 * exactly those values.
 */
package unnamed;

public final class DelayedCallRunnable
  implements Runnable
{
  public final long argument;
  public final ScheduleHost target;
  
  public DelayedCallRunnable(ScheduleHost paramScheduleHost, long paramLong)
  {
    this.target = paramScheduleHost;
    this.argument = paramLong;
  }
  
  @Override
  public final void run()
  {
    ScheduleHost.resumeAt(this.target, this.argument);
  }
}
