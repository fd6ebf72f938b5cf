package unnamed

import com.belroto.meb.R

/**
 * A shelf book in the list layout, which also shows the author and the publisher.
 */
class ListBookItem(
    id: Int,
    position: Int,
    bookName: String?,
    author: String?,
    publisherName: String?,
    thumbnailUrl: String,
    thumbnailPath: String?,
    thumbnailEdition: Int,
    issueId: Int,
    borrowExpiredDate: String?,
    isNormalBorrow: Boolean,
    isPromotionBorrow: Boolean,
    isMagazine: Boolean
) : ShelfBookItem(id, position, bookName, thumbnailUrl, thumbnailPath, thumbnailEdition, issueId, borrowExpiredDate,
    isNormalBorrow, isPromotionBorrow, isMagazine, R.layout.recycler_view_item_my_shelf_book_list) {

    override val secondaryText: String? = author

    override val infoText: String? = publisherName
}
