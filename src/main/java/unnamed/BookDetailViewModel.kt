/*
 * Backs a book detail screen through data binding and also serves as an adapter item that a diff
 * callback can compare. Construction reads the optional Book summary once to fix the buy-button
 * state, price text, buy label, ISBN flag and promotion flags. bindBook then copies a loaded
 * BookDetail into the observable text and visibility fields, fills the genre flow layout and the
 * package, related and series carousels, and calls notifyChange last. refresh later changes the
 * buy label and actionState while a library sync runs, and sets them again from its result.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.IBookDetailPresenter
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class BookDetailViewModel(
    val book: Book?,
    private val showBuyButton: Boolean,
    private val presenter: IBookDetailPresenter
) : BaseObservable(), ScreenContract, IBaseAdapterItemWithDiffCallback {
    /**
     * Genre chips go here; it stays empty until bindBook hands it the tag view models.
     */
    val genreAdapter: FlowLayoutItem = FlowLayoutItem(payload = presenter)

    private var currentGenreTag: BookTagViewModel = BookTagViewModel()
    private var genreItems: MutableList<BookTagViewModel> = mutableListOf()

    var progress: Int = 0

    /**
     * Resolved once from the constructor book, so a null book resolves with id 0 and price 0.0;
     * showBuyButton is what goes in as isFree.
     */
    var actionState: BuyButtonState = ResultTypeResolver().resolveType(
        bookId = book?.bookId ?: 0,
        price = book?.buyingPrice ?: 0.0,
        isFree = showBuyButton,
        hasCloudContent = book?.hasSubsPackage,
        isExclusiveTest = book?.packageBookIdList
    )

    var genreTags: List<GenreTag> = mutableListOf()
    /**
     * True only when the book has a non-null, non-empty ISBN; it is fixed at construction and
     * bindBook does not change it.
     */
    val hasIsbn = !book?.isbn.isNullOrEmpty()

    /**
     * Starts from the summary's file type; bindBook overwrites it with a label chosen by its
     * format rules.
     */
    val formatLabel = StringUtils.orEmpty(book?.fileType)
        .let { ObservableField(it) }

    val authorText: ObservableField<String> = ObservableField("")

    val publisherText: ObservableField<String> = ObservableField("")

    val titleText: ObservableField<String> = ObservableField("")

    /**
     * Reads the current titleText, so it is the empty string until bindBook sets a title.
     */
    val title: String? get() = titleText.get()

    val subtitleText: ObservableField<String> = ObservableField("")

    val dateText: ObservableField<String> = ObservableField("")

    val linkText: ObservableField<String> = ObservableField("")

    val audioVisible: ObservableBoolean = ObservableBoolean(false)

    val subtitleVisible: ObservableBoolean = ObservableBoolean(false)

    val priceText: ObservableField<String> = ObservableField(formatPriceText())

    val buyButtonVisible: ObservableField<Boolean> =
        ObservableField(showBuyButton)

    /**
     * Each promotion flag is true only when the benefit list holds that code; a null book or list
     * gives false.
     */
    val showFreeBook: Boolean = book?.promotionBenefitTypeList?.contains(1) ?: false
    val showFreeForSubscription: Boolean = book?.promotionBenefitTypeList?.contains(2) ?: false
    val showPayPerUse: Boolean = book?.promotionBenefitTypeList?.contains(5) ?: false

    val buyLabel: ObservableField<String> = ObservableField(formatBuyLabel())

    val bookPackagesAdapter = BindableRecyclerViewAdapter(presenter = presenter)


    /**
     * Each carousel row wraps its own adapter. Because loadNextPage is an empty lambda, reaching
     * the threshold of 5 loads nothing more, and the rows show only what bindBook supplies.
     */
    val packagesRow = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        adapterViewModel = bookPackagesAdapter,
        loadNextPage = {},
        loadThreshold = 5,
        title = "เมื่อซื้อชุดนี้คุณจะได้รับ",
        showAction = false,
        showHeader = false,
        type = ViewType.STORE_HORIZONTAL_RECYCLERVIEW
    )


    val relatedBooksAdapter = BindableRecyclerViewAdapter(presenter = presenter)

    val relatedBooksRow = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        adapterViewModel = relatedBooksAdapter,
        loadNextPage = {},
        loadThreshold = 5,
        title = "เรื่องที่มักซื้อด้วยกัน",
        showAction = false,
        showHeader = false,
        type = ViewType.STORE_HORIZONTAL_RECYCLERVIEW
    )

    val seriesAdapter = BindableRecyclerViewAdapter(presenter = presenter)
    val seriesRow = StoreRecyclerViewHorizontalWithTitleAdapterItem(
        adapterViewModel = seriesAdapter,
        loadNextPage = {},
        loadThreshold = 5,
        title = "เล่มอื่นๆในซีรีส์",
        showAction = false,
        showHeader = false,
        type = ViewType.STORE_HORIZONTAL_RECYCLERVIEW
    )

    val ratingCount: ObservableField<Int> = ObservableField(0)

    val durationText: ObservableField<String> = ObservableField("")

    val pagesText: ObservableField<String> = ObservableField("")


    /**
     * Hands out the live actionState, so a caller sees the value that refresh last set.
     */
    override fun getPresenter(): BuyButtonState = actionState

    /**
     * The tablet check picks the layout whose name ends in _tablet, and the other branch picks
     * bookdetail_adapter_item.
     */
    override fun getLayoutId(): Int =
        if (ResourceUtils.isTablet()) {
            R.layout.bookdetail_cover_item_tablet
        } else {
            R.layout.bookdetail_adapter_item
        }

    /**
     * Each carousel adapter gets its list through a diff-based update, while the matching row is
     * updated only when that list is non-null. The series adapter is likewise skipped when
     * seriesIssues is null.
     */
    fun bindBook(book: BookDetail) {
        titleText.set(book.title)
        publisherText.set(book.publisher)
        authorText.set(book.author)
        audioVisible.set(book.isAudio())
        // Order matters: interactive with epub is checked before interactive alone, and alterAvailable
        // before the epub-format and audio checks. Anything left over is labelled pdf.
        formatLabel.set(
            when {
                book.hasStruct && book.alterAvailable -> "interactive book, epub"
                book.hasStruct -> "interactive book"
                book.alterAvailable -> "pdf, epub"
                book.isMpub() -> "epub"
                book.isAudio() -> "Audio Book"
                else -> "pdf"
            }
        )
        // A null createDate leaves dateText as it was.
        book.createDate?.let {
            dateText.set(DateUtil.formatDayMonthYear(it))
        }
        bookPackagesAdapter.updateItemWithDiffCallback(BookItemMapper.toPackageItems(book.packageBooks))
        relatedBooksAdapter.updateItemWithDiffCallback(BookItemMapper.toPackageItems(book.relatedBooks))
        book.seriesIssues?.let {
            seriesAdapter.updateItemWithDiffCallback(BookItemMapper.toBookItems(it))
        }
        // Audio books show the clock form of bookDuration, with null treated as 0. Other books
        // show the page count, adding the word count when it is not 0.
        if (book.isAudio() == true) {
            durationText.set(DateUtil.formatSecondsClock(book.bookDuration ?: 0))
            val duration = book.bookDuration ?: 0
            pagesText.set(DateUtil.formatSecondsClock(duration))
        } else {
            // With 120 files and a word count of 0 the text is "120 " plus the pages label; with
            // 30000 words it is " 120 " plus the pages label, then "(≈ 30000 " plus the words
            // label and ")".
            val wordCount = book.estimatedWordCount
            pagesText.set(
                if (wordCount == 0) {
                    "${book.bookFileCount} ${ResourceUtils.getString(R.string.pages_label)}"
                } else {
                    " ${book.bookFileCount} ${ResourceUtils.getString(R.string.pages_label)} (≈ $wordCount ${ResourceUtils.getString(
                        R.string.words_label
                    )})"
                }
            )
        }
        // Only a non-null series name sets the subtitle, adds " >" to form the link text and makes
        // the subtitle visible.
        book.seriesName?.let {
            subtitleText.set(it.toString())
            linkText.set("$it >")
            subtitleVisible.set(true)
        }

        progress = book.seriesId

        genreTags = book.genreTags
        // Each tag is wrapped in its own BookTagViewModel and appended, so currentGenreTag ends as
        // the last tag's model.
        for (tag in genreTags) {
            currentGenreTag = BookTagViewModel(tag)
            genreItems.add(currentGenreTag)
        }

        genreAdapter.replaceItems(genreItems)


        ratingCount.set(book.ratingCount)

        if (book.seriesIssues != null) {
            seriesRow.updateItem(
                BookItemMapper.toBookItems(book.seriesIssues),
                true
            )
        }

        if (book.relatedBooks != null) {
            relatedBooksRow.updateItem(
                BookItemMapper.toPackageItems(book.relatedBooks)
            )
        }

        if (book.packageBooks != null) {
            packagesRow.updateItem(
                BookItemMapper.toPackageItems(book.packageBooks)
            )
        }
        // Raised once after every field has been set, so bindings that read plain properties such
        // as progress or genreTags also refresh.
        notifyChange()
    }

    /**
     * A non-null priceCover of 0 or less returns the free text at once. Otherwise the saving is
     * priceCover minus priceBaht, and the percentage is that saving divided by priceCover, times
     * 100 and cut to an Int. It is appended as "(x%)" only when positive and non-blank. For
     * example, priceCover 200 and priceBaht 200 give a saving of 0, so only the price text comes
     * back. A null priceCover or a null book skips the saving and the percentage entirely.
     */
    fun formatPriceText(): String {
        val priceCover = book?.priceCover
        if (priceCover != null && priceCover <= 0) {
            return StringUtils.getLocalizedString(R.string.free_text)
        } else {

            val discountAmount = if (priceCover != null && book != null) {
                priceCover - book.priceBaht
            } else {
                null
            }
            val savingDiscount = if (discountAmount != null && discountAmount > 0 && priceCover != null) {
                ((discountAmount / priceCover) * 100).toInt()
            } else {
                null
            }

            val priceTextValue = priceText(priceCover, 0)
            val savedText = if (savingDiscount != null && savingDiscount > 0) {
                savedPercentText(savingDiscount)
            } else {
                null
            }
            if (!savedText.isNullOrBlank()) {
                return "$priceTextValue ($savedText%)"
            } else {
                return priceTextValue
            }
        }
    }

    /**
     * The price is converted with toInt, which drops any fraction, so 149.9 shows as 149 between
     * the buy label and the baht text.
     */
    fun formatBuyLabel(): String {
        return ResourceUtils.getString(R.string.buy_label) +
                " " + book?.priceBaht?.toInt() + " " +
                ResourceUtils.getString(R.string.baht_text)
    }

    /**
     * Two items count as the same entry when their book names are equal, and two null books also
     * match. An item of any other type never matches.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item !is BookDetailViewModel) return false
        return book?.bookName == item.book?.bookName
    }

    /**
     * Only author, price, rating, rating count and the thumbnail path for the current screen
     * resolution are compared. A change to any other field, such as the title, does not count as
     * new content.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item !is BookDetailViewModel) return false
        return book?.author == item.book?.author &&
                book?.priceBaht == item.book?.priceBaht &&
                book?.rating == item.book?.rating &&
                book?.ratingCount == item.book?.ratingCount &&
                book?.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getAppContext()) ==
                item.book?.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getAppContext())
    }

    /**
     * The pending state is set before the sync starts, so the button shows it at once. The
     * callback then either switches to Read with the "Open" label or goes back to Downloading.
     * buyLabel notifies its bindings, but actionState is a plain field that callers read through
     * getPresenter.
     */
    override fun refresh() {
        actionState = BuyButtonState.Downloading
        buyLabel.set("Owner")
        ManagerRegistry.getMyBookManager()
            .sync(false) { syncResult ->
                syncResult
                    .onSuccess {
                        buyLabel.set("Open")
                        actionState = BuyButtonState.Read
                    }
                    .onFail {
                        buyLabel.set("Owner")
                        actionState = BuyButtonState.Downloading
                    }

            }
    }
}
