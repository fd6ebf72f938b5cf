/*
 * Loads an image resource of any type into a target ImageView, given a context.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

interface PageImageLoader {
    fun load(context: Context, targetView: ImageView, res: Any)
}
