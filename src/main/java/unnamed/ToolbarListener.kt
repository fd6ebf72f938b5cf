package unnamed

import android.view.View

/**
 * Callbacks a toolbar owner implements for clicks, dismissal and loading more.
 */
interface ToolbarListener {
    fun onItemClick(view: View)
    fun onDismiss()
    fun onLoadMore()
}
