/*
 * Holds a shelf's books grouped as series packs and magazine packs, each map keyed by Int, plus a
 * plain book list.
 */
package unnamed

class ShelfBookGroups {
    final val seriesPackMap: Map<Int, BookPack>
    final val magazinePackMap: Map<Int, BookPack>
    final val bookList: List<Book>

    public constructor(seriesPackMap: Map<Int, BookPack>, magazinePackMap: Map<Int, BookPack>, bookList: List<Book>) {
        this.seriesPackMap = seriesPackMap
        this.magazinePackMap = magazinePackMap
        this.bookList = bookList
    }
}
