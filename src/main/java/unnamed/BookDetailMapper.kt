/*
 * Turns raw book-details data into a BookDetail for a callback, and builds the ordered card list
 * for the detail screen. The menu card always comes first. Each optional card is added only when
 * its data is present, and the rating box comes last, only for signed-in readers. An extension
 * maps a picked-comment result to a view model.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailMapper(
    private val onResult: (BookDetail) -> Unit
) : (GetBookDetailsData) -> Unit {

    override fun invoke(data: GetBookDetailsData) {
        onResult(BookDetail(data))
    }

    companion object {
        /**
         * The detail's cards under the title and cover: the menu row, the promotion countdown,
         * the description, the book's info, its video, tags, series and related books, and the
         * box to rate and review it for a signed-in reader.
         */
        fun createCards(
            book: BookDetail,
            isSignedIn: Boolean,
            presenter: BookDetailPresenterImpl,
            isFree: Boolean,
            isPromo: Boolean,
            isOwned: Boolean,
            menuItem: BookDetailMenuItem
        ): List<IBaseAdapterItemWithDiffCallback> {
            val cards = mutableListOf<IBaseAdapterItemWithDiffCallback>(menuItem)
            // The promotion header is shown when the caller flags a promotion, even if the book
            // has no promotionBook.
            if (isPromo || book.promotionBook != null) {
                cards.add(BookDetailPromotionHeaderAdapterItem(book, presenter))
            }
            if (!book.description.isNullOrBlank()) {
                cards.add(BookDetailDescriptionItem(book.description))
            }
            // Free and owned books reach the factory as one flag. The genre, series and related
            // rows added below are taken from this info rather than built again.
            val info = BookDetailViewModelFactory.create(book, presenter, isFree || isOwned)
            cards.add(BookDetailInfoItem(true, info))
            book.youtubeUrl?.takeIf { it.isNotBlank() }?.let { cards.add(YoutubeItem(it)) }
            if (book.genreTags?.isNotEmpty() == true) {
                cards.add(info.genreAdapter)
            }
            if (book.seriesIssues?.isNotEmpty() == true) {
                cards.add(info.seriesRow)
            }
            if (book.relatedBooks.isNotEmpty()) {
                cards.add(info.relatedBooksRow)
            }
            if (isSignedIn) {
                // A missing title is passed as an empty string.
                cards.add(BookCommentItem(book.bookId, book.title ?: "", false, book.publisherUserId, 0, false))
            }
            return cards
        }
    }
}

/**
 * Returns null when the result has no first comment.
 */
fun PickedCommentResult.mapToBookDetailPickedCommentItem(): PickedCommentItemViewModel? =
    first?.let { PickedCommentItemViewModel(it.mapToCacheItemViewModel()) }
