/*
 * Runnable whose run passes the stored owner and Bundle to the static BundleHandler.handleBundle,
 * on whichever thread executes it.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRestoreTask
    implements Runnable {
    public final BundleHandler owner;
    public final Bundle bundle;

    public BundleRestoreTask(BundleHandler owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        BundleHandler.handleBundle(this.owner, this.bundle);
    }
}
