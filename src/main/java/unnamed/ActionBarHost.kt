package unnamed

import android.view.View

/**
 * Implemented by screens that receive action bar clicks.
 */
interface ActionBarHost {
    fun onClick(view: View)
}
