package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * A top card of the book detail (title, cover): shown at once from the initial data, then bound
 * to the loaded book.
 */
abstract class BookDetailBaseItem(
    val initialData: BookDetailInitialData,
    val presenter: BookDetailPresenterImpl
) : IBaseAdapterItemWithDiffCallback {
    val bookmark = ObservableBoolean(false)
    open val title = ObservableField(initialData.title ?: "")
    val author = ObservableField(initialData.author ?: "")
    val publisher = ObservableField(initialData.summary ?: "")
    /** The book's category, which the cover card's category link shows. */
    val subtitle = ObservableField("")
    val description = ObservableField("")
    /** The price under the cover: "89 Baht", or "Free". */
    val price = ObservableField(initialData.price?.let { priceLabel(it) } ?: "")
    val free = ObservableBoolean(initialData.isFree ?: false)
    val sample = ObservableBoolean(false)
    val visible = ObservableBoolean(true)
    /** Whether the book is an audiobook: shows the card's audiobook badge (its binding reads getLoading()). */
    val audio = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)
    val placeholderDrawable = ObservableField<Drawable>()
    val iconDrawable = ObservableField<Drawable>()

    /** The rows under this card once the comments came, for cards that count them. */
    var allItems: List<Any> = emptyList()

    fun getReadyState() = sample
    fun getLoadingState() = free
    fun getErrorState() = visible
    fun getOverlayVisible() = audio
    fun getLoading() = audio

    private fun priceLabel(baht: Double): String =
        if (baht <= 0.0) StringUtils.getLocalizedString(R.string.free_text) else priceText(baht, 0)

    fun setCover(drawable: Drawable) {
        iconDrawable.set(drawable)
    }

    fun bind(bookDetail: BookDetail) {
        audio.set(bookDetail.isAudio())
        enabled.set(true)
        author.set(bookDetail.author ?: "")
        publisher.set(bookDetail.publisher ?: "")
        description.set(bookDetail.description ?: "")
        subtitle.set(bookDetail.category ?: "")
        price.set(priceLabel(bookDetail.bahtPrice))
        free.set(bookDetail.bahtPrice <= 0.0)
        sample.set(bookDetail.hasSample)
        onBookDetailLoaded(bookDetail)
    }

    open fun onBookDetailLoaded(bookDetail: BookDetail) {
        updateFromBookDetail(bookDetail)
    }

    open fun updateFromBookDetail(bookDetail: BookDetail) {
        title.set(bookDetail.title ?: "")
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item.javaClass == javaClass

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item === this
}
