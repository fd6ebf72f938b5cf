/*
 * Adapter item that draws the comma layout and reports every diff comparison as equal.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class CommaItem(
        val type: Int
): IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId() = R.layout.bookdetail_comma_item

    /**
     * Answers true for any item, even one of another class.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return true
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return true
    }
}
