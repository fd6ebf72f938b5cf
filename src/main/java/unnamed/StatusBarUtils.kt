package unnamed

import android.app.Activity
import android.view.WindowManager

object StatusBarUtils {

    /**
     * True when the activity's window draws behind a translucent status bar.
     */
    fun isTranslucent(activity: Activity?): Boolean =
        activity != null &&
            activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
}
