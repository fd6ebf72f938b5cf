/*
 * Binder interface taking one Bundle and returning a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleRemote extends IInterface {
    Bundle execute(Bundle bundle);
}
