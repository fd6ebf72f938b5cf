/*
 * Grid cell for a pack of shelf books. It forwards every argument except bookName to
 * MyShelfBookItem, exposes bookName as the title and binds the pack grid layout.
 */
package unnamed

import com.belroto.meb.R

class MyShelfBookPackGrid(
    id: Int,
    position: Int,
    bookName: String?,
    sortMode: Int,
    packIndex: Int, sortedBooks: List<Book>, thumbnailPath: String?, thumbnailEdition: Int, borrowExpiredDate: String?, isNormalBorrow: Boolean, isPromotionBorrow: Boolean, isMagazine: Boolean
) : MyShelfBookItem(
    id,
    position,
    sortMode, packIndex, sortedBooks, thumbnailPath, thumbnailEdition, borrowExpiredDate, isNormalBorrow, isPromotionBorrow, isMagazine
) {
   override val title: String? = bookName

   override fun getLayoutId(): Int = R.layout.recycler_view_item_my_shelf_book_pack_grid
}
