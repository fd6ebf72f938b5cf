package unnamed

/**
 * The shelf's book orders. Dates are the app's "yyyy-MM-dd HH:mm:ss" strings, so they compare as
 * text; a missing date sorts as the oldest. Ties fall back to the title.
 */
typealias SeriesSortMode = BookSeriesSort

private val byTitle: Comparator<Book> = Comparator { a, b -> a.bookName.orEmpty().compareTo(b.bookName.orEmpty(), ignoreCase = true) }

private fun byText(text: (Book) -> String?): Comparator<Book> =
    Comparator<Book> { a, b -> text(a).orEmpty().compareTo(text(b).orEmpty(), ignoreCase = true) }.then(byTitle)

private fun newestFirst(date: (Book) -> String?): Comparator<Book> =
    Comparator<Book> { a, b -> date(b).orEmpty().compareTo(date(a).orEmpty()) }.then(byTitle)

private fun Comparator<Book>.ordered(order: SortOrder): Comparator<Book> =
    if (order == SortOrder.DESCENDING) reversed() else this

/** Issues of a magazine by their issue number, then by book id (later issues have larger ids). */
class MagazineIssueComparator(order: SortOrder) : Comparator<Book> {
    private val comparator = compareBy<Book>({ it.seriesIssueId }, { it.bookId }).ordered(order)

    override fun compare(a: Book, b: Book): Int = comparator.compare(a, b)
}

/** Books of a series by their issue in the series. */
class SeriesComparator(order: SortOrder) : Comparator<Book> {
    private val comparator = compareBy<Book> { it.seriesIssueId }.then(byTitle).ordered(order)

    override fun compare(a: Book, b: Book): Int = comparator.compare(a, b)
}

/** Most recent activity (bought or opened) first. */
class RecentActivityComparator : Comparator<Book> by newestFirst({ it.recentDate })

class TitleComparator : Comparator<Book> by byTitle

class AuthorComparator : Comparator<Book> by byText({ it.author })

class PublisherComparator : Comparator<Book> by byText({ it.publisherName })

class CategoryComparator : Comparator<Book> by byText({ it.categoryName })

/** Most recently bought first. */
class BoughtDateComparator : Comparator<Book> by newestFirst({ it.buyDate })
