package unnamed

import android.app.Activity
import android.view.View
import android.view.WindowManager

object LayoutUtils {
    /**
     * True when the activity lays its content out under the status bar, so a bar drawn at the top
     * needs the status bar's height as its offset.
     */
    fun isExpanded(activity: Activity?): Boolean {
        val window = activity?.window ?: return false
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0 ||
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
    }
}
