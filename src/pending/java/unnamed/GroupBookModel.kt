package unnamed

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks

/**
 * One page of a series as the series page shows it: the series header fields and the page's books.
 */
data class GroupBookModel(
    val bookList: List<Book>,
    val seriesId: Int?,
    val seriesName: String?,
    val issueCount: Int?,
    val isCompleted: Boolean,
    val seriesDescription: String?,
    val imageCoverPath: String?,
    val publisherName: String?
)

fun UserGetGroupedBooks.Data.toGroupBookModel(): GroupBookModel = GroupBookModel(
    bookList = book_list.orEmpty().map { BookMapper.mapToBook(it) },
    seriesId = series_id,
    seriesName = series_name,
    issueCount = issue_count,
    isCompleted = is_completed == 1,
    seriesDescription = series_description,
    imageCoverPath = image_cover_path ?: book_thumbnail_path,
    publisherName = publisher_writer
)
