/*
 * Pads every RecyclerView item by one dimension resource on its top, left and right sides. The
 * bottom stays zero, so items get space above and beside them but not below.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopAndSideSpaceItemDecoration(context: Context, spaceId: Int) :
    RecyclerView.ItemDecoration() {
    val spacing: Int
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = spacing
        outRect.right = spacing
        outRect.left = spacing
    }

    init {
        // getDimension gives pixels as a float, and toInt truncates it. For example, 12.75 becomes
        // 12.
        spacing = context.getResources().getDimension(spaceId).toInt()
    }
}
