package unnamed

import android.view.View

class ViewUtils {
    companion object {
        /**
         * A page shown inside a pager host takes no window insets: it no longer fits the system
         * windows and its padding is cleared.
         */
        @JvmStatic
        fun clearViewInsets(view: View) {
            view.fitsSystemWindows = false
            view.setPadding(0, 0, 0, 0)
        }
    }
}
