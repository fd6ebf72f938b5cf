/*
 * Wraps one Book as a cell and view-pager item, deriving its badge, discount text, quota progress,
 * purchase option and button price once at construction. Those values live in Observable fields,
 * and many getters return the same observable under layout-facing names. setFraction, increment
 * and refresh update the fields afterwards. Field initialisers depend on their order: formatPrice
 * reads quotaBarVisible and purchaseOption, so both must be set before priceText. List diffing
 * matches cells by book id and compares the displayed fields; pager diffing compares ids only.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailMainFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

class BookCellItem(
    private val book: Book,
    private val isCampaign: Boolean,
    private val isSelectable: Boolean,
    private val isGridLayout: Boolean,
    private var quotaMaxOrderSuccess: ObservableInt,
    private var quotaUsedOrderSuccess: ObservableInt
) : BookListItem, ProgressTracker {
    /**
     * Resolved once from the app context; areContentsTheSame compares this cached path.
     */
    private val thumbnailPath = book.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getAppContext())
    private var viewType: ViewType = ViewType.BOOK_CELL
    override val type: ViewType get() = viewType
    /**
     * True when any of the three hall flags is set.
     */
    private var hasBadge = when {
        book.isHallBestSeller() -> true
        book.isHallAward() -> true
        book.isHallMovie() -> true
        else -> false
    }
    /**
     * Checked in the order best seller, award, movie, so a book that is both best seller and award
     * shows the best-seller badge. A book with no hall flag still gets the movie drawable, so
     * hasBadge alone decides whether a badge is shown.
     */
    private var badgeDrawable = when {
        book.isHallBestSeller() -> ResourceUtils.getDrawable(R.mipmap.cache_badge_best_seller)
        book.isHallAward() -> ResourceUtils.getDrawable(R.mipmap.cache_badge_award)
        else -> ResourceUtils.getDrawable(R.mipmap.cache_badge_movie)

    }
    private var isEnabled = true

    private val itemWidth = CellSizeConfig.instance.storeCardBookCellWidth
    /**
     * Holds the configured thumbnail cell height, which getCellHeight also returns.
     */
    private val itemSpacing = CellSizeConfig.instance.storeBookThumbnailCellHeight
    @get:JvmName("loadingState") val loadingState = ObservableBoolean(false)
    val isProcessing = ObservableBoolean(false)
    /**
     * Built from the buying price at construction; setFraction rewrites it only when the new
     * discount is positive.
     */
    private var discountText = ObservableField<String>("-" + getDiscountPercent(book.getBuyingPrice()) + "%")
    private val quotaText = ObservableField<String>(quotaStatusText(quotaUsedOrderSuccess.get(), quotaMaxOrderSuccess.get()))
    /**
     * Must be initialised before priceText, because formatPrice reads it.
     */
    private val quotaBarVisible = ObservableBoolean(hasRemainingQuota())
    /**
     * Must come before priceText, because formatPrice reads purchaseOption through
     * getPurchaseOption.
     */
    private var purchaseOption = createPurchaseOption()
    private val priceText = ObservableField<String>(formatPrice())
    fun setType(type: ViewType) {
        this.viewType = type
    }

    @JvmName("typeOfCell") fun getType(): ViewType = type

    /**
     * Compares what the cell renders, including the purchase option, so a change from Buy to Read
     * triggers a rebind even when the book fields are unchanged.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookCellItem &&
                item.thumbnailPath == thumbnailPath &&
                item.hasBadge == hasBadge &&
                item.book.getBookName() == book.getBookName() &&
                item.book.getAuthor() == book.getAuthor() &&
                item.book.getRating() == book.getRating() &&
                item.book.isAudio() == book.isAudio() &&
                item.book.isShopCampaign() == book.isShopCampaign() &&
                item.book.getBuyingPrice() == book.getBuyingPrice() &&
                item.book.isHallBestSeller() == book.isHallBestSeller() &&
                item.book.isHallAward() == book.isHallAward() &&
                item.book.isHallMovie() == book.isHallMovie() &&
                item.getPurchaseOption() == getPurchaseOption()
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is BookCellItem && item.book.getBookId() == book.getBookId()

    override fun getLayoutId(): Int =R.layout.new_store_book_cell_adapter_item

    override fun createViewPager2ItemFragment(): Fragment {
        return BookDetailMainFragment.newInstance(
            book.mapToBookDetailInitialData(isXlsBook = isCampaign)
        )
    }

    /**
     * Passes a Book built from only the id, so the saved holder carries the id and the campaign
     * flag rather than the full book.
     */
    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder {
        val emptyBookWithId = Book(book.getBookId())
        return BookDetailViewPagerInitialDataHolder(
            null,
            emptyBookWithId.mapToBookDetailInitialData(isXlsBook = isCampaign)
        )
    }

    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        // Both ids must be non-null; a null id on either item throws NullPointerException.
        return item is BookCellItem && getBookId()!!.toInt() == item.getBookId()!!.toInt()
    }

    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        // Always true, so a pager page is never rebuilt for a content change, only for a different
        // book id.
        return true
    }

    fun getBook(): Book {
        return book
    }

    override val bookId: Int? get() {
        return book.getBookId()
    }

    @JvmName("bookIdOfCell") fun getBookId(): Int? = bookId

    fun hasBadge(): Boolean = hasBadge

    fun getBadgeDrawable(): Drawable = badgeDrawable

    fun getPriceText(): ObservableField<String> {
        return priceText
    }
    fun isSelectable() = isSelectable

    fun isEnabled() = isEnabled

    fun getDiscountText(): ObservableField<String> = discountText

    // Discount against the higher of the cover price and the original price
    fun getDiscountPercent(price: Double): Int {
        // For example, with a cover price of 300 and an original price of 250, the discount is
        // computed against 300; when the two are equal, the original price is used.
        val fullPrice = if (book.getPriceCover() > book.getOriginalPriceBaht()) book.getPriceCover() else book.getOriginalPriceBaht()
        return PromotionBook.calculateDiscountPercent(fullPrice, price)
    }

    // Quota
    fun getQuotaMax(): ObservableInt = quotaMaxOrderSuccess
    fun getQuotaUsed(): ObservableInt = quotaUsedOrderSuccess
    /**
     * Reads and writes the quota maximum; setting it does not refresh quotaText, quotaBarVisible
     * or priceText until increment runs.
     */
    override var value: Int
        get() = quotaMaxOrderSuccess.get()
        set(value) {
            quotaMaxOrderSuccess.set(value)
        }
    fun getLoadingState() = loadingState
    /**
     * Treats value as the new buying price. A positive discount updates the discount text;
     * otherwise the quota bar is hidden and the old text stays. The price is stored on the book in
     * both cases, but priceText is not recomputed here.
     */
    override fun setFraction(value: Double) {
        if (getDiscountPercent(value) > 0) {
            discountText.set("-" + getDiscountPercent(value) + "%")
        } else {
            quotaBarVisible.set(false)
        }
        book.setBuyingPrice(value)
    }
    /**
     * The argument becomes the new used count rather than being added to it. The bar is updated
     * before the price text because formatPrice reads quotaBarVisible.
     */
    override fun increment(delta: Int) {
        quotaUsedOrderSuccess.set(delta)
        quotaText.set(quotaStatusText(quotaUsedOrderSuccess.get(), quotaMaxOrderSuccess.get()))
        quotaBarVisible.set(hasRemainingQuota())
        priceText.set(formatPrice())
    }
    /**
     * True only when the maximum is positive and usage is below it: max 5 with 4 used gives true,
     * max 5 with 5 used gives false, and max 0 always gives false.
     */
    fun hasRemainingQuota(): Boolean = if (quotaMaxOrderSuccess.get() > 0) quotaMaxOrderSuccess.get() > quotaUsedOrderSuccess.get() else false

    fun getQuotaBarVisible(): ObservableBoolean = quotaBarVisible

    /**
     * Recomputes the purchase option from the current book state. When the option moves from Buy
     * or Get to Download or Read, one more successful order is recorded: with 2 used, increment(3)
     * runs and updates the quota text, bar and price.
     */
    override fun refresh() {
        val beforePurchase = getPurchaseOption()
        setPurchaseOption(createPurchaseOption())
        if (beforePurchase == PurchaseOption.Buy || beforePurchase == PurchaseOption.Get) {
            if (getPurchaseOption() == PurchaseOption.Download || getPurchaseOption() == PurchaseOption.Read) {
                increment(quotaUsedOrderSuccess.get() + 1)
            }
        }
        priceText.set(formatPrice())

    }

    fun getPurchaseOption(): PurchaseOption = purchaseOption

    override fun getPresenter(): PurchaseOption = purchaseOption

    fun setPurchaseOption(option: PurchaseOption) {
        purchaseOption = option
    }

    /**
     * The result depends on the book's buying price, so calls after setFraction or formatPrice see
     * the updated price.
     */
    fun createPurchaseOption(): PurchaseOption {
        val bookItem = book
        val purchaseOption = ResultTypeResolver().resolveType(
            bookId = bookItem.getBookId(),
            price = bookItem.getBuyingPrice(),
            isFree = isCampaign,
            hasCloudContent = bookItem.getHasSubsPackage(),
            isExclusiveTest = bookItem.getPackageBookIdList()
        )
        return purchaseOption
    }

    fun formatPrice(): String {
        val purchaseOption = getPurchaseOption()
        val bookItem = book
        // The first three branches keep the buying price. The last branch runs only when the
        // promotion has expired or the bar is hidden, the original price is non-zero and the quota
        // maximum is positive. It writes the original price back onto the book, which later
        // discount and purchase-option calculations then use. For example, with the promotion
        // expired, an original price of 199 and a maximum of 3, the buying price becomes 199.
        val price = when {
            !bookItem.isPromotionExpire() && quotaBarVisible.get() -> bookItem.getBuyingPrice()
            bookItem.getOriginalPriceBaht() == 0.0 -> bookItem.getBuyingPrice()
            quotaMaxOrderSuccess.get() <= 0 -> bookItem.getBuyingPrice()
            else -> {
                bookItem.setBuyingPrice(bookItem.getOriginalPriceBaht())
                bookItem.getBuyingPrice()
            }
        }
        val buttonText = buyButtonText(
            buyButton = purchaseOption,
            price = price,
            isFreeLimitTime = bookItem.isFreeLimitedTime(),
            showPriceSymbol = true
        )
        return buttonText
    }

    // Star Rating
    fun getRatingCountText(): String {
        return ratingText(book.getRatingCount())
    }
    fun getRatingDrawable(): Drawable {
        return ResourceUtils.getRatingBarImageDrawable(book.getRating())
    }
    fun getQuotaText(): ObservableField<String> = quotaText

    fun getItemWidth(): Float = itemWidth
    fun getItemSpacing(): Float = itemSpacing

    /**
     * Splits the leftover line width evenly as side spacing for each item. For example, with a
     * screen width of 1080, a margin of 8 and an item width of 300, each slot is 316, three items
     * fit (948), the leftover is 132, that is 44 per item, and 22 per side.
     */
    fun calculateSpacing(context: Context): Float {
        /*
         * Check is GridLayout
         * Yes -> Calculate
         * No -> Return 0.0f
         */
        if (!isGridLayout) return 0.0f

        val lineWidth = ResourceUtils.getScreenWidth(context)
        val itemMargin = ResourceUtils.getDimension(R.dimen.store_book_cell_item_margin)
        val itemWidth = getItemWidth()

        val maxItemCountPerLine = (lineWidth / (((itemMargin * 2) + itemWidth))).toInt()
        val totalMarginSize = (lineWidth - (((itemMargin * 2) + itemWidth) * maxItemCountPerLine))
        return (totalMarginSize / maxItemCountPerLine) / 2
    }

    fun getThumbnailPath(): String = thumbnailPath

    fun getTitle(): String? = book.getBookName()
    fun getDiscountIcon(): Drawable? = if (getDiscountPercent(book.getBuyingPrice()) > 0) ResourceUtils.getDrawable(R.drawable.store_discount_icon) else null
    fun getCoverUrl(): String = thumbnailPath
    fun isShowAuthor(): Boolean = !book.getAuthor().isNullOrEmpty()
    fun isShowMenu(): Boolean = isSelectable
    /**
     * Returns the grid spacing from calculateSpacing, so it is 0 outside grid layouts.
     */
    fun getBackgroundRatio(context: Context): Float = calculateSpacing(context)
    fun isShowBadge(): Boolean = hasBadge
    fun getCellHeight(): Float = itemSpacing
    fun getBadgeIcon(): Drawable = badgeDrawable
    fun getCellWidth(): Float = itemWidth
    /**
     * Shares the discount-text observable, so setFraction changes what binds here.
     */
    fun getSeriesName(): ObservableField<String> = discountText
    fun getProgressVisible(): ObservableBoolean = quotaBarVisible
    /**
     * Shares the quota-text observable updated by increment.
     */
    fun getRatingText(): ObservableField<String> = quotaText
    /**
     * Shares priceText, which increment and refresh rewrite.
     */
    fun getButtonText(): ObservableField<String> = priceText
    fun getMaxCount(): ObservableInt = quotaMaxOrderSuccess
    /**
     * Shares loadingState, so toggling loading also toggles this visibility.
     */
    fun getBookmarkVisible(): ObservableBoolean = loadingState
    /**
     * Shares the used-quota observable, which increment sets.
     */
    fun getProgress(): ObservableInt = quotaUsedOrderSuccess
}
