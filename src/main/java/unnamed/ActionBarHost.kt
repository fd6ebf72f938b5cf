package unnamed

import android.view.View

/**
 * Implemented by screens that receive action bar clicks.
 */
interface ActionBarHost {
    fun onClick(view: View)

    /** Shows the page's own bar in the host; null takes it away. */
    fun setToolbarView(view: View?)

    fun setBottomActionBar(view: View?) = setToolbarView(view)

    fun setBottomBarView(view: View?) = setToolbarView(view)
}
