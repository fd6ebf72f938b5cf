/*
 * List item holding one tag name, drawn with the top assigned tag layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

data class TopAssignedTagBookViewModel(
    val tagName: String,
) : IBaseAdapterItemViewModel {

    override fun getLayoutId() = R.layout.layout_top_assigned_tag_item
}
