/*
 * List item for the back entry of the cloud list. It reuses the book fields of its parent and adds
 * a localized button label.
 */
package unnamed
import androidx.databinding.ObservableField

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MyCloudBackItem(
    val position: Int,
    bookName: String,
    author: String,
    publisherName: String
) : MyCloudListItem(
    position,
    bookName,
    author,
    publisherName
) {

    val buttonLabel = ObservableField(
        StringResources.getLocalizedString(R.string.myshelf_item_back_button_label)
    )

    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_cloud_back_list
    }

    /**
     * Any two back items count as the same item, whatever their position, so the diff always pairs
     * them with each other.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is MyCloudBackItem
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Only the ids are compared, so title, author and publisher changes do not trigger a
        // rebind.
        return item is MyCloudBackItem && item.id == id
    }
}
