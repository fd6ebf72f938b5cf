/*
 * Receives an event's origin, name, parameter bundle and time.
 */
package unnamed;

import android.os.Bundle;

public interface EventSink {

    void onEvent(String origin, String name, Bundle params,
                          long timeInMill);
}
