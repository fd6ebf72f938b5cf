/*
 * Binder interface that exposes a version number and a RemoteObject helper; either call can fail
 * with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {
    int getVersion() throws RemoteException;

    RemoteObject getHelper() throws RemoteException;
}
