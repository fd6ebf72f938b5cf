package unnamed

fun StoreItem.mapToBook(): Book {
    return Book(catId).apply {
        publisherName = this@mapToBook.publisherName
        publisherId = this@mapToBook.publisherId
        categoryName = packageImage
        categoryId = packageCatId
        author = publisher
        priceCover = price
        priceBaht = discount
        priceDollar = listPrice
        rating = ratingPrice
        fileType = format
        hasStruct = showHide
        thumbnailPath = imageUrl
        isHasSubsPackage = isSubsPackage
        subsId = this@mapToBook.subsId
        ratingCount = countRating
        subsName = this@mapToBook.subsName
        subsPackageArray = this@mapToBook.subsPackageArray
        isHallMovie = this@mapToBook.isHallMovie
        isHallAward = this@mapToBook.isHallAward
        isHallBestSeller = this@mapToBook.isHallBestSeller
        thumbnailEdition = thumbEdition
        serverDateTime = this@mapToBook.serverDateTime
        bookEdition = this@mapToBook.bookEdition
        bookName = name
        itemId = this@mapToBook.itemId
        // The book is marked as bought by subscription only when the default plan id equals the
        // book id. Only then is the item id also copied into subsPackageId, which otherwise keeps
        // its default.
        buyAsSubscription = defaultPlanId == bookId
        if (buyAsSubscription) {
            subsPackageId = this@mapToBook.itemId
        }
        theOneRedeemPrice = redeemPrice
        theOnePointCover = priceWithPoint
    }
}
