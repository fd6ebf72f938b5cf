package unnamed

/**
 * Only the book list and completion flag are required; every series, publisher and cover field may
 * be null.
 */
data class GroupBookModel(
        val bookList: List<Book>,
        val seriesId: Int?,
        val seriesName: String?,
        val publisherId: Int?,
        val publisherName: String?,
        val issueCount: Int?,
        val coverBookId: Int?,
        val thumbnailEdition: Int?,
        val bookThumbnailPath: String?,
        val imageCoverPath: String?,
        val isCompleted: Boolean,
        val seriesDescription: String?
)
