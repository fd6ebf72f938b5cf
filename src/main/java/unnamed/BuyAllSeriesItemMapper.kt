package unnamed

/**
 * Maps books to checkable rows; isInMyBook is read from myBookManager at mapping time and is not
 * updated afterwards.
 */
fun List<Book>.mapToBuyAllSeriesItemViewModels(): List<CheckableBook> {
    return this.map {
        CheckableBook(
            id = it.bookId,
            price = it.getBuyingPrice(),
            thumbnailUrl = StringUtils.orFallback(it.thumbnailPath?.plus("small.gif")),
            isInMyBook = ManagerRegistry.myBookManager.hasBook(it.bookId),
            bookName = it.bookName
        )
    }
}

object BuyAllSeriesItemMapper {
    fun mapToBuyAllSeriesItemViewModels(books: List<Book>): List<CheckableBook> = books.mapToBuyAllSeriesItemViewModels()
}
