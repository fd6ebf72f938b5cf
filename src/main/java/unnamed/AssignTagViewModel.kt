/*
 * Adapter row model that pairs a tag's id and name and always binds the assign-tag item layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

data class AssignTagViewModel(
   val tagId:Int,
   val tagName:String
): IBaseAdapterItemViewModel{

   override fun getLayoutId(): Int = R.layout.layout_assign_tag_item
}
