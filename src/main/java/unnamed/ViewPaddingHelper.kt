package unnamed

import android.view.View

/**
 * A page inside the full-screen book pager starts below the status bar.
 */
object ViewPaddingHelper {
    fun addPagerPadding(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + ResourceUtils.getStatusBarHeight(view.context),
            view.paddingRight, view.paddingBottom)
    }
}
