/*
 * Lets callers get an Activity through this interface without holding the concrete component.
 */
package unnamed

import android.app.Activity

interface ActivityProvider {
    fun getActivity(): Activity
}
