package unnamed

import androidx.databinding.ObservableField

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl

class BookDetailCoverTabletItem(initialData: BookDetailInitialData, presenter: BookDetailPresenterImpl, val initialMenuItem: BookDetailMenuItem) : BookDetailBaseItem(initialData, presenter) {

    /**
     * Starts with the menu item passed in so the layout has a value before the detail loads.
     */
    val menuItems = ObservableField<BookDetailMenuItem>(initialMenuItem)
    val bookDetailItem = ObservableField<BookDetailViewModel>()

    override fun getLayoutId() = R.layout.bookdetail_cover_item_tablet

    /**
     * Builds a fresh view model on each load; a null isFree counts as not free.
     */
    override fun onBookDetailLoaded(bookDetail: BookDetail) {
        super.onBookDetailLoaded(bookDetail)
        bookDetailItem.set(
                BookDetailViewModelFactory.create(
                bookDetail,
                presenter,
                initialData.isFree ?: false))
    }

}
