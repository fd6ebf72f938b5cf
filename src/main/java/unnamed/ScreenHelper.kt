/*
 * Forwards the status-bar translucency check, including a null activity, to StatusBarUtils.
 */
package unnamed

import android.app.Activity

object ScreenHelper {
    fun isStatusBarTranslucent(activity: Activity?): Boolean = StatusBarUtils.isTranslucent(activity)
}
