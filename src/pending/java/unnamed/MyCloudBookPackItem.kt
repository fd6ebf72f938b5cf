package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MyCloudBookPackItem(
    id: Int,
    title: String,
    author: String,
    publisher: String,
    val sortMode: Int,
    val packIndex: Int,
    val sortedBookList: List<Book>,
    description: String?,
    bookCount: Int,
    val isSelected: Boolean
) : BookListItem2(id, title, author, publisher){

    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_cloud_book_pack_list
    }

    /**
     * Identity is the id alone, so a pack whose books change stays the same row.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is MyCloudBookPackItem && item.id == id
    }

    /**
     * Only title, author, modify date and selection are compared, so a change in sort mode, pack
     * index, book list or count alone will not redraw the row.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return  item is MyCloudBookPackItem
                && item.title == title
                && item.author == author
                && item.modifydate == modifydate
                && item.isSelected == isSelected
    }
}
