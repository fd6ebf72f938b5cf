/*
 * A list item for a pack of books on the shelf: it passes most values to SortedBookListViewModel,
 * keeps its own title, author and publisher, and uses the book pack list layout.
 */
package unnamed

import com.belroto.meb.R

class BookPackItem(
    id: Int, position: Int, sortMode: Int, packIndex: Int,
    sortedBooks: List<Book>,
    bookName: String?,
    override val author: String,
    publisherName: String,
    thumbnailPath: String?, thumbnailEdition: Int, borrowExpiredDate: String?, isNormalBorrow: Boolean, isPromotionBorrow: Boolean, isMagazine: Boolean
) : SortedBookListViewModel(id, position, sortMode, packIndex, sortedBooks, thumbnailPath, thumbnailEdition, borrowExpiredDate, isNormalBorrow, isPromotionBorrow, isMagazine) {
    override val title: String? = bookName

    val publisher: String = publisherName

    override fun getLayoutId(): Int = R.layout.recycler_view_item_my_shelf_book_pack_list
}
