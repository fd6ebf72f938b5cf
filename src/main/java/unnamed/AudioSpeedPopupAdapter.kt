/*
 * Shows speed options in a popup list, bolding the row at selectedIndex and showing its dot; rows
 * are inflated once and rebound through a tag holder.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.belroto.meb.R

class AudioSpeedPopupAdapter(val selectedIndex: Int, val items: List<AudioSpeedPopupItem>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Only new rows are inflated; recycled ones already carry their holder in the tag.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.audio_popup_layout, null).also { it.tag = PopupItemHolder(it)}
        val holder = view.tag as PopupItemHolder
        val style = if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL
        // The style is set on every bind, so a reused bold row goes back to normal.
        holder.popupText.setTypeface(Typeface.create(holder.popupText.typeface, style), style)
        holder.popupText.text = items[position].text
        // Hidden only under the last row, e.g. position 3 of four items.
        holder.divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
        holder.selectedDot.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        return view
    }
}
