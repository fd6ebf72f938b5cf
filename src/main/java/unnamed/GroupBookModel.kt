package unnamed

/**
 * One page of a series as the series page shows it: the series header fields and the page's books.
 */
data class GroupBookModel(
    val bookList: List<Book>,
    val seriesId: Int?,
    val seriesName: String?,
    val publisherId: Int?,
    val publisherWriter: String?,
    val issueCount: Int?,
    val coverBookId: Int?,
    val thumbnailEdition: Int?,
    val bookThumbnailPath: String?,
    val imageCoverPath: String?,
    val isCompleted: Boolean,
    val seriesDescription: String?
)
