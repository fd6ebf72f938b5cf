/*
 * A promotion book cell that passes every constructor argument up to BookCellViewModel and adds
 * promotion display logic on top. Three mutable flags, set by the caller, switch the badge, free
 * tag and price tag between VISIBLE and GONE. The discount and free-item getters read the first
 * entry of benefitBooks and its itemToGetFree, and return empty or GONE results when either is
 * missing. As a ViewPager2 item it is matched by bookId and opens BookDetailMainFragment. The
 * getters at the end are other names for the getters above, for the layout to bind to.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailMainFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem
import java.util.Date

/**
 * The promotion badges read only the first benefit book.
 */
class PromotionBookViewModel(
    book: Book, thumbnailUrl: String, promotionName: String, bookName: String, authorName: String,
    sellingPrice: Double, originalPrice: Double, benefitBooks: List<PromotionBookBenefit>, serverDateTime: Date,
    startDate: Date?, endDate: Date?, countdown: ObservableField<Long>?, rating: Double, hasSwapToCart: Boolean,
    hasSubsPackage: Boolean, quotaMax: ObservableInt, quotaUsed: ObservableInt
) : BookCellViewModel(book, thumbnailUrl, promotionName, bookName, authorName, sellingPrice, originalPrice, benefitBooks,
    serverDateTime, startDate, endDate, countdown, rating, hasSwapToCart, hasSubsPackage, quotaMax, quotaUsed) {

    /**
     * All three flags start false, so each tag stays GONE until a caller sets its flag.
     * hasAnyBadge is true if any one of them is set.
     */
    var showPriceTag = false

    var showBadge = false

    var showFreeTag = false

    fun hasAnyBadge() = showBadge || showFreeTag || showPriceTag

    fun getBadgeVisibility() = if (showBadge) View.VISIBLE else View.GONE

    fun getFreeTagVisibility() = if (showFreeTag) View.VISIBLE else View.GONE

    fun getDiscountText(): String {
        // discountPercent comes from the base class. With 30, the shorter text is used unless the
        // first benefit has a free item, in which case a suffix is added.
        return if (benefitBooks.isNotEmpty() && benefitBooks[0].itemToGetFree != null) {
            "ลด $discountPercent% + แถมฟรี"
        } else {
            "ลด $discountPercent%"
        }

    }

    fun getPriceTagVisibility() = if (showPriceTag) View.VISIBLE else View.GONE

    /**
     * This is the exact inverse of the condition the free-item text getters test, so they return
     * "" whenever this is GONE.
     */
    fun getItemToGetFreeVisibility() = if (benefitBooks.isEmpty() || benefitBooks[0].itemToGetFree == null) View.GONE else View.VISIBLE

    /**
     * The span covers the whole Double text. For example, 120.0 becomes "120.0" and is struck
     * through over characters 0 to 5.
     */
    fun getStrikethroughPrice(): Spanned = SpannableString(originalPrice.toString()).apply {
        setSpan(
            StrikethroughSpan(),
            0,
            originalPrice.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * toInt() drops the fraction, so a priceCover of 99.75 is shown as 99.
     */
    fun getItemToGetFreePriceText(): String {
        return if (benefitBooks.isNotEmpty() && benefitBooks[0].itemToGetFree != null) {
            "มูลค่า ${benefitBooks[0].itemToGetFree!!.priceCover.toInt()}.-"
        } else {
            ""
        }
    }

    fun getItemToGetFreeBookName(): String {
        return if (benefitBooks.isNotEmpty() && benefitBooks[0].itemToGetFree != null) {
            benefitBooks[0].itemToGetFree?.bookName!!
        } else {
            ""
        }
    }

    fun getItemToGetFreeThumbnailUrl(): String {
        // No separator is added before "small.gif", so a thumbnailPath of "covers/12/" gives
        // "covers/12/small.gif".
        return if (benefitBooks.isNotEmpty() && benefitBooks[0].itemToGetFree != null) {
            "${benefitBooks[0].itemToGetFree?.thumbnailPath!!}small.gif"
        } else {
            ""
        }
    }

    override fun getLayoutId() = R.layout.recyclerview_item_promotion_book

    /**
     * The other item only needs to be a BookCellViewModel. The flags and benefit books are not
     * compared, so changing a flag alone counts as unchanged.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is BookCellViewModel
                && item.thumbnailUrl == thumbnailUrl
                && item.promotionName == promotionName
                && item.bookName == bookName
                && item.authorName == authorName
                && item.originalPrice == originalPrice
                && item.sellingPrice == sellingPrice
                && item.countdownText == countdownText
    }

    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is BookCellViewModel && item.book.bookId == book.bookId
    }

    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder? {
        // Only a new Book built from bookId is saved, plus isXlsBook taken from hasSubsPackage.
        // The fragment below gets the full book instead.
        return BookDetailViewPagerInitialDataHolder(bookData = Book(book.bookId).mapToBookDetailInitialData(
            isXlsBook = hasSubsPackage
        ))
    }

    override fun createViewPager2ItemFragment(): Fragment {
        return BookDetailMainFragment.newInstance(book.mapToBookDetailInitialData(isXlsBook = hasSubsPackage))
    }

    /**
     * An empty string stands in for a missing start date or end date.
     */
    fun getPublishedDate(): String = startDate?.let { DateUtil.formatSlashDate(it) } ?: ""
    fun getPromotionEndDate(): String = getEndDateOrNull()?.let { DateUtil.formatSlashDate(it) } ?: ""
    fun getBannerText(): String = promotionName
    fun getBadgeText(): String = getDiscountText()
    fun getBookBadgeImagePath(): String = getItemToGetFreeThumbnailUrl()
    fun getDiscountBadgeVisibility() = getFreeTagVisibility()
    /**
     * This returns the book's own thumbnailUrl, not a separate image for the price tag.
     */
    fun getPriceTagImagePath(): String = thumbnailUrl
    fun getOriginalPriceVisibility() = getPriceTagVisibility()
    fun getOriginalPriceDescription(): Spanned = getStrikethroughPrice()
    fun getDiscountVisibility() = getBadgeVisibility()
    fun getBookBadgeVisibility() = getItemToGetFreeVisibility()
    /**
     * These return the base class's own observable objects, so later set() calls on them still
     * reach any bound view.
     */
    fun getTitle(): ObservableField<String> = priceText
    fun getSubtitle(): ObservableField<String> = countdownText
}
