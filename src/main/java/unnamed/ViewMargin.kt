/*
 * Sets a view's four margins in place when its layout params support margins.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int): Unit? {
    // Other layout params types give null, so nothing changes and null is returned.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    return params?.setMargins(left, top, right, bottom)
}
