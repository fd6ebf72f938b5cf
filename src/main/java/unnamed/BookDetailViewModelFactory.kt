package unnamed

import com.belroto.meb.store.bookdetail.IBookDetailPresenter

/**
 * The info card's view model for a loaded book; a free book shows no buy button.
 */
object BookDetailViewModelFactory {
    fun create(bookDetail: BookDetail, presenter: IBookDetailPresenter, isFree: Boolean): BookDetailViewModel =
        BookDetailViewModel(Book(bookDetail), !isFree, presenter).apply { bindBook(bookDetail) }
}
