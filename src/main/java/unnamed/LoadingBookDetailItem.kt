/*
 * Supplies the book-detail loading layout. Any two loading items count as the same item with equal
 * contents, so a diff treats them as unchanged.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class LoadingBookDetailItem : BaseLoadingAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.bookdetail_loading
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is LoadingBookDetailItem

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = true
}
