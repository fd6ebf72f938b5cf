/*
 * Callback pair receiving a request key, a result key and an Object or Bundle payload.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback3 {
    void onResult(String requestKey, String resultKey, Object obj);

    void onResult(String requestKey, String resultKey, Bundle obj);
}
