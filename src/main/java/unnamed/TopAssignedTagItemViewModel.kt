package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * A tag already on the book, shown in the top row of the assign-tag dialog.
 */
class TopAssignedTagItemViewModel(val tagName: String) : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int = R.layout.layout_top_assigned_tag_item
}
