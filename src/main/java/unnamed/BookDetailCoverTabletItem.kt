/*
 * Tablet cover item on the book detail screen. When the detail arrives, onBookDetailLoaded builds
 * a BookDetailViewModel through the factory. It then copies the rating text, category, rating-bar
 * drawable, cover URL and buy label and visibility into observable fields that the layout binds.
 * The getters expose these fields and the inherited state under the names the layout uses.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl
import kotlin.math.roundToInt

class BookDetailCoverTabletItem(initialData: BookDetailInitialData, presenter: BookDetailPresenterImpl, val initialMenuItem: BookDetailMenuItem) : BookDetailBaseItem(initialData, presenter) {

    val menuItems = ObservableField<BookDetailMenuItem>(initialMenuItem)
    val bookDetailItem = ObservableField<BookDetailViewModel>()
    val ratingValue = ObservableField("")
    val category = ObservableField("")
    val ratingIcon = ObservableField<Drawable>()
    val coverUrl = ObservableField("")
    val buyLabel = ObservableField("")
    val buyVisible = ObservableBoolean(false)

    fun getDetail() = bookDetailItem
    fun getMenu() = menuItems
    fun getCoverImage() = iconDrawable
    /**
     * Buy-container visibility and buy-enabled both read the same inherited enabled flag.
     */
    fun getBuyContainerVisible() = enabled
    fun getBuyEnabled() = enabled
    fun getSampleEnabled() = sample
    fun getBookVisible() = visible

    override fun getLayoutId() = R.layout.bookdetail_cover_item_tablet

    override fun onBookDetailLoaded(bookDetail: BookDetail) {
        super.onBookDetailLoaded(bookDetail)
        bookDetailItem.set(
                BookDetailViewModelFactory.create(
                bookDetail,
                presenter,
                initialData.isFree ?: false))
        // One decimal place in the default locale, so a rating of 4 shows as "4.0".
        ratingValue.set("%.1f".format(bookDetail.rating))
        category.set(bookDetail.category ?: "")
        // Doubling and rounding picks a half-star step. For example, 3.7 becomes 7.4, rounds to 7
        // and selects ratingbar_3_5. Ratings below 0 or above 5 clamp to the first or last entry.
        ratingIcon.set(ResourceUtils.getDrawable(RATING_BARS[(bookDetail.rating * 2).roundToInt().coerceIn(0, 10)]))
        coverUrl.set(bookDetail.largeThumbnailUrl)
        // Reads back the model just set, copying its buy label (null becomes empty) and button
        // visibility (null counts as hidden).
        bookDetailItem.get()?.let {
            buyLabel.set(it.buyLabel.get() ?: "")
            buyVisible.set(it.buyButtonVisible.get() == true)
        }
    }

    companion object {
        /**
         * Eleven drawables where index i stands for i/2 stars, from 0 to 5 in half steps.
         */
        private val RATING_BARS = intArrayOf(R.drawable.ratingbar_0, R.drawable.ratingbar_0_5, R.drawable.ratingbar_1,
            R.drawable.ratingbar_1_5, R.drawable.ratingbar_2, R.drawable.ratingbar_2_5, R.drawable.ratingbar_3,
            R.drawable.ratingbar_3_5, R.drawable.ratingbar_4, R.drawable.ratingbar_4_5, R.drawable.ratingbar_5)
    }

}
