/*
 * Binder interface to a host that reports a version number and accepts events made of a name, a
 * params string, a Bundle and a timestamp.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface HostService extends IInterface {

    int getVersion();

    void sendEvent(String name, String params, Bundle bundle, long timestamp);
}
