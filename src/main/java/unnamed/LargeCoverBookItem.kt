package unnamed

import com.belroto.meb.R

/**
 * A shelf book in the large-cover layout.
 */
class LargeCoverBookItem(
    id: Int,
    position: Int,
    bookName: String?,
    thumbnailUrl: String,
    thumbnailPath: String?,
    thumbnailEdition: Int,
    issueId: Int,
    borrowExpiredDate: String?,
    isNormalBorrow: Boolean,
    isPromotionBorrow: Boolean,
    isMagazine: Boolean
) : ShelfBookItem(id, position, bookName, thumbnailUrl, thumbnailPath, thumbnailEdition, issueId, borrowExpiredDate,
    isNormalBorrow, isPromotionBorrow, isMagazine, R.layout.recycler_view_item_my_shelf_book_large_cover)
