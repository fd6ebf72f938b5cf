/*
 * Holds one book-management action with its label, optional icon and highlight flag.
 */
package unnamed

import android.graphics.drawable.Drawable

class ManageBookActionItem(
        val action: EditState,
        val label: String,
        val icon: Drawable? = null,
        val highlighted: Boolean = false
)
