/*
 * Forwards one activity's onStart to the host's screen listener, passing the wrapped activity and
 * the inherited timestamp.
 */
package unnamed;

import android.app.Activity;

/** Callback for {@link Activity#onStart}. */
public final class ActivityStartCallback extends ServiceHost.ScreenListener {
  public final ServiceHost.Owner owner;
  public final Activity activity;

  public ActivityStartCallback(ServiceHost.Owner owner, Activity activity) {
    // The superclass is an inner class of ServiceHost, so its constructor needs the enclosing host
    // instance supplied through this qualified call.
    owner.host.super();
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void onStart() {
    ServiceHost.getScreenListener(owner.host).onActivityStarted(Wrappers.of(activity), timestamp);
  }
}
