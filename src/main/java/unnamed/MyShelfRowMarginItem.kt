package unnamed

import com.belroto.meb.R

/**
 * The id argument is not stored; only the position reaches the base item.
 */
class MyShelfRowMarginItem(id: Int, position: Int) : BaseLayoutItem(position) {
    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_shelf_row_margin_list
    }
}
