/*
 * List row for a pack of books in the cloud list. It adds the pack's books, sort settings,
 * thumbnail and selection to the base item's title data, and supplies its layout and the identity
 * and content checks for the adapter's diff.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MyCloudBookPackItem(
    val position: Int,
    bookName: String,
    author: String,
    publisherName: String,
    val sortMode: Int,
    val packIndex: Int,
    sortedBooks: List<Book>,
    val thumbnailPath: String?,
    val thumbnailEdition: Int,
    val isMagazine: Boolean,
    val isSelected: Boolean = false
) : MyCloudListItem(position, bookName, author, publisherName){
    val books: List<Book> = sortedBooks
    val subtitle: String get() = author
    /**
     * Formats the book count into the header string, so a pack of 3 books passes "3".
     */
    val description: String get() = ResourceUtils.getString(R.string.mybook_base_header_total_amount, books.size.toString())

    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_cloud_book_pack_list
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Identity depends only on the class and the base item's id, so a pack keeps its row when
        // its contents change.
        return item is MyCloudBookPackItem && item.id == id
    }

    /**
     * Only title, author, book count and selection are compared, so a change in sort mode or pack
     * index alone will not redraw the row.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return  item is MyCloudBookPackItem
                && item.title == title
                && item.author == author
                && item.books.size == books.size
                && item.isSelected == isSelected
    }
}
