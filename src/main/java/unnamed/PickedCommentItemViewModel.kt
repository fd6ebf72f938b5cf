/*
 * One picked-comment row for the bookdetail_picked_comment_item layout; any two such rows count as
 * the same item with unchanged content, so a diff never sees them change.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class PickedCommentItemViewModel (val pickedCommentItem: PickedCommentCacheItemViewModel) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int = R.layout.bookdetail_picked_comment_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is PickedCommentItemViewModel

    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return true

    }
}
