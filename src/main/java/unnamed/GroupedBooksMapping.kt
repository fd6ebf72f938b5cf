/*
 * Maps one grouped-books response into a GroupBookModel, copying the series, publisher and cover
 * fields across one to one.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks

fun UserGetGroupedBooks.Data.mapToGroupBookModel(): GroupBookModel {
    // A null book list becomes an empty list. is_completed counts as completed only when it equals
    // 1, so both 0 and 2 give false.
    return GroupBookModel(
            bookList = book_list?.map { BookMapper.mapToBook(it) } ?: emptyList(),
            seriesId = this.series_id,
            seriesName = this.series_name,
            publisherId = this.user_id_publisher,
            publisherWriter = this.publisher_writer,
            issueCount = issue_count,
            coverBookId = cover_book_id,
            thumbnailEdition = thumbnail_edition,
            bookThumbnailPath = book_thumbnail_path,
            imageCoverPath = image_cover_path,
            isCompleted = this.is_completed == 1,
            seriesDescription = this.series_description
    )
}
