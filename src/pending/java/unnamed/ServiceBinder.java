/*
 * Exposes an IBinder and takes a flag for the bound state.
 */
package unnamed;

import android.os.IBinder;

public interface ServiceBinder extends ServiceBinderBase {

    IBinder getBinder();
    void setBound(boolean isBound);
}
