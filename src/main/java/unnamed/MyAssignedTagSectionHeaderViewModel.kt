/*
 * An adapter item that only supplies the layout for the assigned-tag section header.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class MyAssignedTagSectionHeaderViewModel(): IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int = R.layout.my_assigned_tag_section_header
}
