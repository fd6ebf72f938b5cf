package unnamed

import android.graphics.drawable.Drawable

class ActionItem2(
        val action: EditState,
        val label: String,
        val icon: Drawable? = null,
        val highlighted: Boolean = false
)
