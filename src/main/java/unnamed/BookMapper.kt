/*
 * Builds a Book from a StoreItem by copying its fields one by one onto a new Book created with the
 * item's id.
 */
package unnamed

fun StoreItem.mapToBook(): Book {
    return Book(this.id).apply {
        publisherName = this@mapToBook.publisher
        publisherId = this@mapToBook.userIdPublisher
        categoryName = this@mapToBook.categoryName
        categoryId = this@mapToBook.categoryId
        author = this@mapToBook.itemAuthor
        priceCover = this@mapToBook.coverPrice
        priceBaht = this@mapToBook.bahtPrice
        priceDollar = this@mapToBook.dollarPrice
        rating = this@mapToBook.itemRatings
        fileType = this@mapToBook.fileType
        hasStruct = this@mapToBook.isHasStruct
        thumbnailPath = this@mapToBook.bookThumbnailPath
        isHasSubsPackage = this@mapToBook.isHasSubsPackage
        subsId = this@mapToBook.subsId
        ratingCount = this@mapToBook.ratingCount
        subsName = this@mapToBook.subsName
        subsPackageArr = this@mapToBook.subsPackageArray
        isHallMovie = this@mapToBook.isHallMovie
        isHallAward = this@mapToBook.isHallAward
        isHallBestSeller = this@mapToBook.isHallBestseller
        thumbnailEdition = this@mapToBook.thumbnailEdition
        serverDateTime = this@mapToBook.serverDateTime
        bookEdition = this@mapToBook.bookEdition
        bookName = this@mapToBook.itemName
        // The same id also goes to the constructor, so itemId and the constructor argument match.
        itemId = this@mapToBook.id
        // The book is marked as bought by subscription only for a subscription item. Only then is
        // the item id also copied into subsPackageId, which otherwise keeps its default.
        buyAsSubscription = this@mapToBook.type == "subscription"
        if (buyAsSubscription) {
            subsPackageId = this@mapToBook.id
        }
        // The redeem price is copied after the subscription step, so it is set for every item
        // type.
        theOneRedeemPrice = this@mapToBook.itemT1cPrice
        theOnePointCover = this@mapToBook.theOnePointCover
    }
}
