/*
 * Finds the three child views of a popup row once; construction throws if any of these ids is
 * missing from the view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belroto.meb.R

class PopupItemHolder(view: View) {
    val popupText: TextView = view.findViewById(R.id.popup_text)
    val selectedDot: ImageView = view.findViewById(R.id.selected_dot)
    val divider: View = view.findViewById(R.id.popup_divider)
}
