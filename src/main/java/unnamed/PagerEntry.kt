package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One page of the similar-book dialog: the book already on the shelf and the book being bought.
 */
class PagerEntry(val firstBook: SimilarBookCellItemViewModel, val secondBook: SimilarBookCellItemViewModel) : IBaseAdapterItemWithDiffCallback {
    val title: String get() = firstBook.title
    val author: String get() = firstBook.description

    override fun getLayoutId(): Int = R.layout.dialog_similar_book_page

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is PagerEntry && item.firstBook.bookId == firstBook.bookId && item.secondBook.bookId == secondBook.bookId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = areItemsTheSame(item)
}
