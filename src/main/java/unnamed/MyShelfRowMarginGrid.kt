package unnamed

import com.belroto.meb.R

/**
 * The empty row under the grid, so the last row clears the bottom bar.
 */
class MyShelfRowMarginGrid(id: Int, position: Int) : BaseLayoutItem(position) {
    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_shelf_row_margin_grid
    }
}
