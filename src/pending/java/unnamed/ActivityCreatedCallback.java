/*
 * Waits for a ServiceHost screen to be created. It then passes the captured activity (wrapped by
 * ActivityWrapper), the saved state and the inherited extras to that host's listener through
 * onActivityCreated.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedCallback extends ServiceHost.ScreenListener {
    public final Activity activity;
    public final ServiceHost.FragmentHolder fragmentHolder;
    public final Bundle savedState;

    public ActivityCreatedCallback(ServiceHost.FragmentHolder fragmentHolder, Activity activity, Bundle savedState) {
        // ScreenListener is an inner class of ServiceHost, so the superclass constructor is bound
        // to the holder's host instance.
        fragmentHolder.serviceHost.super();
        this.fragmentHolder = fragmentHolder;
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override // unnamed.ServiceHost.ScreenListener
    public final void onScreenCreated() {
        ServiceHost.getListener(this.fragmentHolder.serviceHost).onActivityCreated(ActivityWrapper.wrap(this.activity), this.savedState, this.extras);
    }
}
