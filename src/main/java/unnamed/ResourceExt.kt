/*
 * Loads a drawable by Int resource id through ResourceUtils, never null.
 */
package unnamed

import android.graphics.drawable.Drawable

fun Int.getDrawable(): Drawable = ResourceUtils.getDrawable(this)!!
