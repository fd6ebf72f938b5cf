/*
 * Binder interface (IInterface) with a single callback that receives a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface EventParcel extends IInterface {

    void onBundle(Bundle bundle);
}
