package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space under each item and, for grids, before and after it.
 */
class SpaceItemDecoration(private val bottom: Int, private val left: Int = 0, private val right: Int = 0) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottom
        outRect.left = left
        outRect.right = right
    }
}
