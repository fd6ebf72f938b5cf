/*
 * Shows the entries of a popup list, one row per AudioSleepPopupItem. The row at selectedPosition
 * gets bold text and a visible dot, and the last row hides its divider. Rows are recycled through
 * the PopupItemHolder kept in each view's tag.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.belroto.meb.R

class AudioPopupAdapter(private val selectedPosition: Int,
                        private val items: List<AudioSleepPopupItem>) : BaseAdapter() {

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getView(position: Int, inputView: View?, parent: ViewGroup?): View? {
        var view = inputView
        val viewHolder: PopupItemHolder
        // A row is inflated only when no recycled view is passed in; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(parent!!.context).inflate(R.layout.audio_popup_layout, null)
            viewHolder = PopupItemHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as PopupItemHolder
        }
        val holder = viewHolder
        val style = if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL
        // The typeface is first reset to normal and then styled, so a recycled row that was bold
        // does not stay bold.
        holder.popupText.setTypeface(Typeface.create(holder.popupText.typeface, Typeface.NORMAL), style)
        holder.popupText.text = items[position].text
        holder.divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
        holder.selectedDot.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        return view
    }

}
