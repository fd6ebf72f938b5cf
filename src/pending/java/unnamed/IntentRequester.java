/*
 * Declares one operation that takes an Intent and returns a Task with no result.
 */
package unnamed;

import android.content.Intent;

public interface IntentRequester {
    Task<Void> request(Intent intent);
}
