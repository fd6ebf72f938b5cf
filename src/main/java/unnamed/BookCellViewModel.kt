/*
 * Builds the observable state for one promotion book cell from its constructor values, and keeps
 * that state current while the cell is shown. The init block fills every bound field in order:
 * price info first, then price text, and then the button state, which reads both. Two things can
 * later lock the cell. A tick from the optional countdown can report that time is up, and
 * updateQuota can record that the quota is used up. Two pairs of diff callbacks treat cells with
 * the same bookId as the same item and then compare their display fields.
 */
package unnamed

import androidx.databinding.ObservableField
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailMainFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

import java.util.Date

/**
 * Implements both PromotionQuotaItem and BookListItem, so quota updates and list adapters work on
 * the same instance.
 */
open class BookCellViewModel(
        val book: Book,
        val thumbnailUrl: String,
        val promotionName: String,
        val bookName: String,
        val authorName: String,
        val sellingPrice: Double,
        var originalPrice: Double,
        val benefitBooks: List<PromotionBookBenefit>,
        val serverDateTime: Date,
        val startDate: Date?,
        private val endDate: Date?,
        private val countdown: ObservableField<Long>?,
        private val rating: Double,
        private val hasSwapToCart: Boolean,
        val hasSubsPackage: Boolean,
        val quotaMax: ObservableInt,
        val quotaUsed: ObservableInt
) : PromotionQuotaItem, BookListItem {

    override fun getLayoutId(): Int = R.layout.new_store_promotion_book_cell_adapter_item
    override val type = ViewType.promotionBookCell
    var countdownText: ObservableField<String>
    var isSelected: ObservableBoolean
    var isChecked: ObservableBoolean
    var shippingNotice: String
    val itemMargin: Float
    /**
     * Computed once in init from originalPrice and sellingPrice, so a later change to the mutable
     * originalPrice does not update it.
     */
    val discountPercent: Int

    /**
     * Returns whatever priceInfo holds now, which refresh replaces.
     */
    override fun getPresenter(): PriceInfo = priceInfo

    override fun setRating(value: Double) {}

    override val bookId: Int? get() = book.bookId

    /**
     * Spreads the leftover screen width evenly around the cards that fit in one row, and returns 0
     * when hasSwapToCart is false. Example: a display width of 1080, a margin of 16 and an
     * itemMargin of 300 give a totalMargin of 332. That fits 3 cards and leaves 84 free, which
     * gives 84 / 3 / 2 = 14 on each side of a card.
     */
    fun getCardMargin(context: Context): Float {
        if (!hasSwapToCart) return 0f
        val displayWidth = ResourceUtils.getDisplayWidth(context)
        val margin = ResourceUtils.getDimension(R.dimen.store_item_margin)
        val totalMargin = (margin * 2) + itemMargin
        // Truncates to whole cards, because a partial card leaves its width as free space.
        var numberOfCard = ((displayWidth / totalMargin).toInt()).toFloat()
        val freeSpace = displayWidth - (totalMargin * numberOfCard)
        // Halves each card's share of the free space so that it goes on both sides of the card.
        return (freeSpace / numberOfCard) / 2
    }

    var quotaText: ObservableField<String>
    var isQuotaAvailable: ObservableBoolean
    var priceInfo: PriceInfo
    var priceText: ObservableField<String>
    var isEnabled: ObservableBoolean
    var alpha: ObservableFloat

    init {
        // The second argument is the server time minus startDate in milliseconds, or minus the
        // device's current time when startDate is null.
        countdownText = ObservableField(DateUtil.formatCountdown(
                endDate,
                serverDateTime.time - (startDate
                        ?: DateUtil.now()).time
        ))
        isSelected = ObservableBoolean(false)
        isChecked = ObservableBoolean(false)
        // first() throws on an empty list, so benefitBooks must hold at least one entry.
        val benefitDate = benefitBooks.first().limitDate
        // Empty when the first benefit has no limitDate. Otherwise it is a fixed prefix text, a
        // newline, and then the limit date in slash format.
        shippingNotice = if (benefitDate == null) "" else "\u0e2d\u0e48\u0e32\u0e19\u0e1f\u0e23\u0e35\u0e16\u0e36\u0e07\n" + DateUtil.formatSlashDate(benefitDate)
        // Holds the shared promotion cell width, which getCardMargin treats as the width of one
        // card.
        itemMargin = CellSizeConfig.instance.promotionCellWidth
        CellSizeConfig.instance.promotionCellHeight
        discountPercent = PromotionBook.calculateDiscountPercent(originalPrice, sellingPrice)
        quotaText = ObservableField(quotaStatusText(quotaUsed.get(), quotaMax.get()))
        // A quotaMax of 0 counts as having no quota.
        isQuotaAvailable = ObservableBoolean(quotaMax.get() > 0)
        // Must run before priceText and updateButtonState, because both read priceInfo.
        priceInfo = this.createPriceInfo()
        priceText = ObservableField(createPriceText())
        isEnabled = ObservableBoolean(true)
        alpha = ObservableFloat(1f)
        // With a null countdown, no callback is registered and countdownText keeps its first
        // value.
        countdown?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The text is recomputed from the same endDate and offset, not from the
                // countdown's value, so the countdown only serves as a tick.
                val text = DateUtil.formatCountdown(
                        endDate,
                        serverDateTime.time - (startDate
                                ?: DateUtil.now()).time
                )
                countdownText.set(text)
                // When the formatted text equals the localized time-up string, the cell is forced
                // into the stock-out state.
                if (getLocalizedString(R.string.promotion_time_up) == text) {
                    updateButtonState(true)
                }
            }
        })
        // Locks the cell straight away if the quota was already used up when the cell was created.
        updateButtonState(false)
    }


    override var quotaMaxOrderSuccess: Int
        get() = this.quotaMax.get()
        set(value) = this.quotaMax.set(value)

    /**
     * Records the purchased amount as the used quota, rebuilds the quota text and availability,
     * and then may lock the cell. The cell is never unlocked, because updateButtonState does not
     * set isEnabled back to true.
     */
    override fun updateQuota(quotaPurchase: Int) {
        quotaUsed.set(quotaPurchase)
        quotaText.set(quotaStatusText(quotaUsed.get(), quotaMax.get()))
        isQuotaAvailable.set(quotaMax.get() > 0)
        updateButtonState(false)
    }

    /**
     * Builds the detail data from a new Book that carries only the bookId, while
     * createViewPager2ItemFragment passes the full book.
     */
    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder? {
        val bookDetailViewPagerInitialData = Book(book.bookId).mapToBookDetailInitialData(
                null, null,
                hasSubsPackage,
                null)
        return BookDetailViewPagerInitialDataHolder(null, bookDetailViewPagerInitialData)
    }

    override fun createViewPager2ItemFragment(): Fragment {
        return BookDetailMainFragment.newInstance(
                book.mapToBookDetailInitialData(
                        null, null,
                        hasSubsPackage,
                        null))
    }

    /**
     * Identity is the bookId alone, so a price or text change on the same book counts as a content
     * change, not a new item.
     */
    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is BookCellViewModel && item.book.bookId == book.bookId
    }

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

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookCellViewModel
                && item.book.bookId == book.bookId
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookCellViewModel && item.thumbnailUrl == thumbnailUrl
                && item.promotionName == promotionName
                && item.bookName == bookName
                && item.authorName == authorName
                && item.originalPrice == originalPrice
                && item.sellingPrice == sellingPrice
                && item.countdownText == countdownText
    }


    /**
     * isFree is always false and hasCloudContent comes from the book's own hasSubsPackage, not
     * from the constructor flag. An empty package list is passed as null.
     */
    fun createPriceInfo(): PriceInfo {
        return ResultTypeResolver().resolveType(
                bookId = book.bookId,
                price = book.buyingPrice,
                isFree = false,
                hasCloudContent = book.hasSubsPackage,
                isExclusiveTest = book.packageBookIdList?.takeIf { it.isNotEmpty() }
        )
    }

    fun getEndDateOrNull(): Date? {
        return endDate
    }

    /**
     * Marks the quota as ended only when quotaMax is positive and used reaches it. Example: with a
     * max of 5 and 5 used it is true, and with a max of 0 it is always false.
     */
    fun createPriceText(): String {
        return buyButtonText(
                priceInfo,
                book.buyingPrice,
                book.isFreeLimitedTime(),
                true,
                isPromotionQuotaEnd = quotaUsed.get() >= quotaMax.get() && quotaMax.get() > 0
        )
    }

    /**
     * Rebuilds priceInfo before the text, because createPriceText reads it. The enabled state and
     * alpha are left as they are.
     */
    override fun refresh() {
        priceInfo = this.createPriceInfo()
        priceText.set(this.createPriceText())
    }

    /**
     * Formats the price to one decimal place and strikes through the whole text.
     */
    fun createStrikethroughPrice(): Spanned {
        val originalPriceText = originalPrice.formatDecimal(1)
        val spannableString = SpannableString(originalPriceText)
        spannableString.setSpan(StrikethroughSpan(), 0, originalPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString

    }

    /**
     * Acts only when priceInfo is Purchasable. Example: with a max of 3 and 3 used, the cell dims
     * to 0.3 alpha, rebuilds its price text and is disabled.
     */
    fun updateButtonState(forceStockOut: Boolean) {
        val isStockout = quotaMax.get() > 0 && quotaUsed.get() >= quotaMax.get()
        if ((forceStockOut || isStockout) && priceInfo == PriceInfo.Purchasable) {
            alpha.set(.3f)
            priceText.set(createPriceText())
            isEnabled.set(false)
        }
    }

    /**
     * Uses the first benefit that has a free item, and returns an empty string when there is none
     * or its path is null.
     */
    fun getThumbnailUrlFromBenefit(): String {
        val path = benefitBooks.find { it.itemToGetFree != null }?.itemToGetFree?.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.appContext)
        return if (path != null) path else ""
    }

    fun getBenefitVisibility(): Int {
        return if (benefitBooks.any { it.itemToGetFree != null })
            View.VISIBLE
        else View.GONE
    }

    fun getRatingBarDrawable(): Drawable {
        return ResourceUtils.getRatingBarImageDrawable(rating)
    }

    fun getRatingCountText(): String {
        return ratingText(book.ratingCount)
    }

    fun getDiscountPercentText(): String {
        return discountPercent.toString()
    }

    fun getIsQuotaAvailable() = isQuotaAvailable
    fun getQuotaTextField() = quotaText
    fun getIsChecked() = isChecked
    fun getQuotaTotal() = quotaMax
    /**
     * Returns a new ObservableBoolean on each call, and it does not follow later changes.
     */
    fun getIsDiscounted() = ObservableBoolean(discountPercent > 0)
}
