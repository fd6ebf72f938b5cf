// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its ViewBinder.
package cn.dalvavex.infiniteindicator.recycle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.dalvavex.infiniteindicator.ImageLoader
import cn.dalvavex.infiniteindicator.OnPageClickListener
import cn.dalvavex.infiniteindicator.Page

/**
 * Builds (or reuses) the view of one banner page.
 */
interface ViewBinder {
    fun bindView(
        context: Context?,
        position: Int,
        page: Page?,
        imageLoader: ImageLoader?,
        onPageClickListener: OnPageClickListener?,
        convertView: View?,
        container: ViewGroup?
    ): View
}
