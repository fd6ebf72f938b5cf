/*
 * Builds an explicit Intent from this Context toward the given class.
 */
package unnamed

import android.content.Context
import android.content.Intent

fun <T> Context.newIntent(java: Class<T>): Intent {
    return Intent(this, java)
}
