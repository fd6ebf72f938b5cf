/*
 * Adds a left offset from store_item_margin_left to the first item only. Other positions keep
 * whatever outRect already holds.
 */
package unnamed

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R

class StoreItemSpacingDecoration : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
		if (position == 0) {
			outRect.left = ResourceUtils.getDimension(R.dimen.store_item_margin_left).toInt()
		}
	}
}
