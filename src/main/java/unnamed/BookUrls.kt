/*
 * Maps a book or series id to a store web address picked by AppConfig.brandCode, with one branch
 * per brand group and a default for all other brands; for example, brand CUB with id 42 gives the
 * store-b BookDetails_42 address.
 */
package unnamed

object BookUrls {
    @JvmStatic
    fun getBookUrl(bookId: String): String {
        return when (AppConfig.brandCode) {
            "BS7" -> "http://ebook.store-a.example/web/index.php?action=BookDetails&book_id=$bookId"
            "NIP", "STP" -> "http://store-d.example/redirecttostore.php?bookid=$bookId"
            "OLB", "ONE" -> "http://store-c.example/BookDetails_$bookId"
            "CUB" -> "http://www.store-b.example/BookDetails_$bookId"
            else -> "https://www.market.example/ebook-$bookId-"
        }
    }

    @JvmStatic
    fun getSeriesUrl(bookId: String): String {
        // Only brand ASK has a series page here; every other brand takes the else branch.
        return when (AppConfig.brandCode) {
            "ASK" -> "https://www.market.example/index.php?action=series_detail&series_id=$bookId"
            else -> ""
        }
    }

    @JvmStatic
    fun getSeriesUrlWithTags(bookId: String): String {
        // Builds the same ASK address as getSeriesUrl, plus a hashtags query parameter.
        return when (AppConfig.brandCode) {
            "ASK" -> "https://www.market.example/index.php?action=series_detail&series_id=$bookId&hashtags=shopSerie"
            else -> ""
        }
    }
}
