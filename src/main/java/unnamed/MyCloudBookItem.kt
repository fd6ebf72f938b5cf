/*
 * One book row in a cloud-library list, supplying its layout and the identity and content checks
 * used when diffing list updates. Identity comes from the id, while the content check decides
 * whether a matching row needs rebinding.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MyCloudBookItem(
    id: Int,
    val position: Int,
    bookName: String,
    author: String,
    publisherName: String,
    val thumbnailAbsolutePath: String,
    val thumbnailPath: String?,
    val thumbnailEdition: Int,
    val isMagazine: Boolean,
    val isSelected: Boolean = false
) : MyCloudListItem(id, bookName, author, publisherName) {
    /**
     * Only title, author, publisher and selection are compared, so a change to the thumbnail
     * alone does not rebind the row.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item !is MyCloudBookItem) {
            return false
        }
        return title == item.title && author == item.author &&
                publisher == item.publisher && isSelected == item.isSelected
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Identity rests on the id alone, so an item whose title or selection changed still counts
        // as the same row; only its contents are then compared. Items of any other type never
        // match.
        return item is MyCloudBookItem &&
                item.id == id
    }

    override fun getLayoutId(): Int = R.layout.recycler_view_item_my_cloud_book_list

}
