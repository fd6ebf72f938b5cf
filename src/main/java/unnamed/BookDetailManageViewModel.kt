package unnamed

/**
 * The book detail pagers' data, kept by the key each pager is opened with: the navigator puts a
 * pager's books here and the pager host reads them back.
 */
class BookDetailManageViewModel {
    val bookCache = mutableMapOf<Long, BookPagerItem>()
}
