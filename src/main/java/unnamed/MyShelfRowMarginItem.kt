package unnamed

import com.belroto.meb.R

/**
 * The index argument is not stored; only the margin reaches the base item.
 */
class MyShelfRowMarginItem(index: Int, margin: Int) : BaseLayoutItem(margin) {
    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_shelf_row_margin_list
    }
}
