package unnamed

import java.util.Date

/**
 * An item a promotion sells or gives away (a book, or a subscription), as the promotion lists
 * describe it; mapToBook turns it into the Book the store cells show.
 */
class StoreItem(val id: Int, val type: String) {
    var publisher: String = ""
    var categoryId: Int = 0
    var categoryName: String = ""
    var itemName: String = ""
    val bookName: String get() = itemName
    var itemAuthor: String = ""
    var coverPrice: Double = 0.0
    var bahtPrice: Double = 0.0
    var dollarPrice: Double = 0.0
    var subsIssueNum: Int = 0
    var itemRatings: Double = 0.0
    var fileType: String = ""
    var isHasStruct: Boolean = false
    var isNotSellInApple: Boolean = false
    var userIdPublisher: Int = 0
    var bookThumbnailPath: String = ""
    var isHasSubsPackage: Boolean = false
    var subsId: Int = 0
    var ratingCount: Int = 0
    var subsName: String = ""
    var coverBookId: Int = 0
    var articleCode: String = ""
    var categoryCode: String = ""
    var publisherCode: String = ""
    var authorCode: String = ""
    var isHallMovie: Boolean = false
    var isHallAward: Boolean = false
    var isHallBestseller: Boolean = false
    var thumbnailEdition: Int = 0
    var itemT1cPrice: Double = 0.0
    var subsPackageArray: ArrayList<BannerSlide>? = null
    var serverDateTime: Date? = null
    var bookEdition: Int = 0
    var theOnePointCover: Double = 0.0
}
