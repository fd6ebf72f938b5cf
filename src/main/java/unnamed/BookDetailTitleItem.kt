/*
 * Backs the title row of a book detail list with observable title, author names and badge drawable
 * for data binding. The fields are first filled from BookDetailInitialData, then refreshed when
 * updateFromBookDetail receives a full BookDetail. Both paths pass three flags to updateBadges,
 * which turns them into at most one badge drawable through getBadgeResId.
 */
package unnamed
import androidx.databinding.ObservableField

import android.graphics.drawable.Drawable

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailTitleItem(
    bookDetailInitialData: BookDetailInitialData,
    val showBadges: Boolean,
    presenter: BookDetailPresenterImpl
) : BookDetailBaseItem(bookDetailInitialData, presenter) {
    override fun getLayoutId(): Int =
        R.layout.bookdetail_title_item

    override val title = ObservableField(bookDetailInitialData.title.trimSpaces())
    /**
     * Stays null when the initial data has no author, since the safe calls skip the whole
     * conversion.
     */
    val authorNames = ObservableField(
        bookDetailInitialData.author?.toAuthorNameList()?.toBookAuthor(presenter, 0)
    )
    val badgeDrawable = ObservableField<Drawable>()

    /**
     * Contents count as unchanged only when the hash codes match, so anything that changes the
     * hash triggers a rebind.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) =
        item.hashCode() == hashCode()

    /**
     * Any other BookDetailTitleItem counts as the same row, whatever its data.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) =
        item is BookDetailTitleItem

    init {
        val isAward = bookDetailInitialData.isOnSale ?: false
        val isBestSeller = bookDetailInitialData.isNew ?: false
        val isMovie = bookDetailInitialData.isPreOrder ?: false
        updateBadges(isAward, isBestSeller, isMovie)
    }

    /**
     * When no flag is set, nothing is written, so a badge set earlier stays visible.
     */
    private fun updateBadges(isAward: Boolean, isBestSeller: Boolean, isMovie: Boolean) {
        getBadgeResId(isAward, isBestSeller, isMovie)?.let { resId ->
            badgeDrawable.set(
                ResourceUtils.getDrawable(resId)
            )
        }
    }

    override fun updateFromBookDetail(bookDetail: BookDetail) {
        title.set(bookDetail.title)
        // A null author becomes an empty string, so after this update authorNames is always set.
        authorNames.set((bookDetail.author ?: "").toAuthorNameList().toBookAuthor(presenter, 0))
        updateBadges(bookDetail.hallAward, bookDetail.hallBestseller, bookDetail.hallMovie)
    }

    /**
     * Combined cases are checked before single ones, so the first match wins; for example, award
     * and movie without best seller gives book_badge_movie_award.
     */
    private fun getBadgeResId(isAward: Boolean, isBestSeller: Boolean, isMovie: Boolean) = when {
        isAward && isBestSeller && isMovie -> R.drawable.book_badge_all
        isAward && isBestSeller -> R.drawable.book_badge_best_seller_award
        isAward && isMovie -> R.drawable.book_badge_movie_award
        isBestSeller && isMovie -> R.drawable.book_badge_best_sellet_movie
        isAward -> R.drawable.book_badge_award
        isBestSeller -> R.drawable.book_badge_best_seller
        isMovie -> R.drawable.book_badge_movie
        else -> null

    }
}
