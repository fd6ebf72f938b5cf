package unnamed

import com.belroto.meb.R

/**
 * A shelf row that shows a book pack as a grid; position and grouping data go to MyShelfBookItem.
 */
class MyShelfBookPackGrid(
    startPosition: Int,
    rowEndPosition: Int,
    val title: String,
    bookCount: Int,
    groupIndex: Int, sortedBookList: List<Book>, packId: String?, layoutTypeId: Int, description: String?, groupIsCrawled: Boolean, topSet: Boolean, isBottomSelectable: Boolean
) : MyShelfBookItem(
    startPosition,
    rowEndPosition,
    bookCount, groupIndex, sortedBookList, packId, layoutTypeId, description, groupIsCrawled, topSet, isBottomSelectable
) {
   override val layoutId: Int
      get() = R.layout.recycler_view_item_my_shelf_book_pack_grid
}
