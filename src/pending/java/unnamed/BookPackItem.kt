package unnamed

import com.belroto.meb.R

/**
 * Shelf row for a book pack, with title, author and publisher on top of the sorted list state.
 */
class BookPackItem(
    startPos: Int, endPos: Int, page: Int, pageSize: Int,
    sortedBookList: List<Book>,
    val title: String,
    val author: String,
    val publisher: String,
    key: String, sort: Int, sortName: String, isSelected: Boolean, isEnable: Boolean, isVisible: Boolean
) : SortedBookListViewModel(startPos, endPos, page, pageSize, sortedBookList, key, sort, sortName, isSelected, isEnable, isVisible) {
    /**
     * Uses the pack layout in place of the parent's.
     */
    override fun getLayoutId(): Int = R.layout.recycler_view_item_my_shelf_book_pack_list
}
