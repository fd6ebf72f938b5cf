package unnamed

/**
 * Groups shelf books into series packs and magazine packs keyed by Int, plus the plain book list.
 */
class ShelfBookGroups {
    final val seriesPackMap: Map<Int, BookBundle>
    final val magazinePackMap: Map<Int, BookBundle>
    final val bookList: List<Book>

    public constructor(seriesPackMap: Map<Int, BookBundle>, magazinePackMap: Map<Int, BookBundle>, bookList: List<Book>) {
        this.seriesPackMap = seriesPackMap
        this.magazinePackMap = magazinePackMap
        this.bookList = bookList
    }
}
