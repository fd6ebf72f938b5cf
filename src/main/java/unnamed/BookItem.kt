package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * One book of a store search result, with the state of its buttons: buy or get free while the book
 * is not on the shelf, open once it is, and a spinner while an action runs.
 */
class BookItem(val book: Book) : IBaseAdapterItemViewModel {

    val bookId: Int get() = book.bookId

    val isAdult: Boolean get() = book.isAdultOnly

    val loadingState = LoadingState()

    /** Whether the cover has loaded; the cover binding clears it. */
    val status = Status()

    class Status {
        var isCoverLoaded = false
    }

    val title: String get() = book.bookName.orEmpty()

    val subtitle: String get() = book.author.orEmpty()

    val price: String get() = StringResources.getString(R.string.price_book_cart, book.buyingPrice)

    val buyText: String get() = StringResources.getString(R.string.buy_text)

    val icon: Drawable? = null

    val cover: Drawable? = null

    val isNeedUpdate: Boolean = false

    val isDisabled = ObservableBoolean(false)

    val freeVisible = ObservableBoolean(false)

    val buyVisible = ObservableBoolean(false)

    val openVisible = ObservableBoolean(false)

    val restoreVisible = ObservableBoolean(false)

    val badgeVisible = ObservableBoolean(false)

    val isProgressVisible get() = loadingState.visible

    init {
        release()
    }

    /**
     * Reads the book's state again after an action changed it (bought, got free, restored).
     */
    fun release() {
        val owned = ManagerRegistry.myBookManager.getBookAt(bookId) != null
        openVisible.set(owned)
        buyVisible.set(!owned && book.buyingPrice > 0)
        freeVisible.set(!owned && book.buyingPrice <= 0)
        badgeVisible.set(book.isHallBestSeller() || book.isHallAward() || book.isHallMovie())
    }

    fun dispose() {
        loadingState.isLoading = false
    }

    fun isSameItem(other: IBaseAdapterItemViewModel) = other is BookItem && other.bookId == bookId

    fun isSameContent(other: IBaseAdapterItemViewModel) =
        other is BookItem && other.title == title && other.openVisible.get() == openVisible.get() &&
            other.loadingState.isLoading == loadingState.isLoading

    override fun getLayoutId(): Int = R.layout.recyclerview_item_search_result

    class LoadingState {
        val visible = ObservableBoolean(false)

        var isLoading: Boolean
            get() = visible.get()
            set(value) = visible.set(value)
    }
}
