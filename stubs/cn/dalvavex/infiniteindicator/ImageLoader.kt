// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its ImageLoader, which loads a page's image into the page's view.
package cn.dalvavex.infiniteindicator

import android.content.Context
import android.widget.ImageView

interface ImageLoader {
    fun load(context: Context, targetView: ImageView, res: Any)
}
