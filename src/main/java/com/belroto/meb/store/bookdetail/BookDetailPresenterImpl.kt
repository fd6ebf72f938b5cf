package com.belroto.meb.store.bookdetail

import android.view.View
import com.belroto.meb.R
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.serie.DialogFollowPresenter
import com.belroto.meb.store.serie.DialogSharePresenter
import com.belroto.meb.store.serie.IDialogFollowPresenter
import com.belroto.meb.store.serie.IDialogSharePresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseMenuItem
import unnamed.BookCommentItem
import unnamed.BookDetail
import unnamed.BookDetailCoverItem
import unnamed.BookDetailViewModel
import unnamed.BookDetailMenuItem
import unnamed.BookDetailTitleItem
import unnamed.BookTagViewModel
import unnamed.ViewModelRef
import unnamed.CommentCountSource
import unnamed.CommentHeaderItem
import unnamed.CommentItemModel
import unnamed.CommentListUseCase
import unnamed.CommentRepository
import unnamed.CommentSpoilDataSource
import unnamed.FollowAuthorViewModel
import unnamed.LoadableItemListViewModel
import unnamed.ManagerRegistry
import unnamed.Book
import unnamed.CommentItem
import unnamed.mapToCacheItemViewModel
import unnamed.PickedCommentCacheItemViewModel
import unnamed.PickedCommentItemViewModel
import unnamed.PreferenceStore
import unnamed.PromotionBenefitItem
import unnamed.ResultTypeResolver
import unnamed.buyButtonText
import unnamed.SampleBookChecker
import unnamed.SearchSuggestion
import unnamed.TitledListable
import unnamed.StringResources
import unnamed.UiScope
import com.belroto.meb.asynctask.webservice.IGenericCallback

/**
 * Presenter of the book detail screen: loads the book, its cards, the picked comment and the
 * comment pages into [viewModel], and answers the screen's buttons, the buy flow, the comment
 * actions, the wish list, follow and share.
 */
class BookDetailPresenterImpl(
    val view: IBookDetailView,
    private val isLargeScreen: Boolean,
    val initialData: BookDetailInitialData,
    private val preferenceStore: PreferenceStore
) : IBookDetailPresenter,
    IBuyBookPresenter by BuyBookPresenter(view),
    IDialogFollowPresenter by DialogFollowPresenter(view),
    IDialogSharePresenter by DialogSharePresenter(view, false) {

    val viewModel = LoadableItemListViewModel()
    override val bookDetailViewModel: LoadableItemListViewModel get() = viewModel

    val menuItem = BookDetailMenuItem()
    // The title card hides its author line where the cover card has its own (the large screen's
    // cover card includes bookdetail_author); on a phone the names are tapped in the title card.
    val titleItem = BookDetailTitleItem(initialData, isLargeScreen, this)
    val coverItem = BookDetailCoverItem(initialData, this)

    private var book: BookDetail? = null
    private var bookLoaded = false
    private var retryAvailable = false

    var isLoading = false
    var commentPage = 1
    val spoilDataSource = CommentSpoilDataSource()
    val commentsLoader = CommentListUseCase(initialData.bookId, spoilDataSource)

    /** The comment page failed: a retry cell ends the list. */
    val loadFailureBlock: () -> Unit = { viewModel.showRetry() }

    /** No comment at all: the list ends without a loading cell. */
    val emptyBlock: () -> Unit = { viewModel.hideLoadingCell() }

    private val commentPresenter = CommentPresenterImpl(
        view, true, spoilDataSource,
        ItemsProvider(viewModel), ReplyItemsFunction(viewModel), BookIdProvider(initialData),
        { book?.publisherUserId ?: 0 }, { book?.title }, { book?.rating?.toInt() ?: 0 },
        SetRatingFunction(viewModel)
    )
    private val commentBoxPresenter = CommentBoxPresenterImpl(
        view, InsertCommentItemFunction(viewModel, CommentCountSource { book?.ratingCount ?: 0 }, spoilDataSource.spoiled),
        AppendItemFunction(viewModel)
    )
    private val commentHeaderPresenter = CommentHeaderPresenterImpl(spoilDataSource, BaseCommentItemsProvider(viewModel))

    fun isBookLoaded(): Boolean = bookLoaded

    fun setIsBookLoaded(loaded: Boolean) {
        bookLoaded = loaded
    }

    fun getBook(): BookDetail? = book

    fun setBook(book: BookDetail?) {
        this.book = book
        // The screen's bottom bar (buy and sample) shows once there is a book.
        viewModel.errorVisible.set(book != null)
    }

    fun setIsRetryAvailable(available: Boolean) {
        retryAvailable = available
    }

    fun isSignedIn(): Boolean = ManagerRegistry.getUserManager().getUserToken() != null

    override fun refresh() {
        UiScope.launch { LoadPageCoroutine(this@BookDetailPresenterImpl).invoke(this) }
    }

    fun loadComments() {
        UiScope.launch { LoadCommentCoroutine(this@BookDetailPresenterImpl).run() }
    }

    fun loadPickedComment() {
        CommentRepository.loadPickedComment(initialData.bookId, object : IGenericCallback<CommentItem> {
            override fun onSuccess(result: CommentItem) {
                // The picked comment goes right under the title and cover cards.
                val item = PickedCommentItemViewModel(result.mapToCacheItemViewModel())
                UiScope.launch { PickedCommentCoroutine(this@BookDetailPresenterImpl, 2, item).invoke(this) }
            }

            override fun onFailure(errorCode: Int, errorMessage: String, throwable: Throwable?) {
            }
        })
    }

    override fun onResume() {
        viewModel.runActionItems()
    }

    override fun onStop() {
    }

    override fun canShowItem(item: BaseMenuItem): Boolean = book != null

    override fun onClickRead() {
        book?.let { onClickOpen(Book(it), false, BookDetailViewModel(Book(it), false, this)) }
    }

    override fun onLastVisiblePositionChanged(position: Int) {
        // The last visible row reached the end of the list: the next comment page is asked for.
        if (viewModel.hasMore && position >= viewModel.items.size - 1) {
            loadComments()
        }
    }

    override fun onFirstVisiblePositionChanged(position: Int) {
        viewModel.title.set(if (position > 0) book?.title ?: initialData.title ?: "" else "")
    }

    override fun onClickPromotion(item: PromotionBenefitItem?) {
        item?.let { onClickBuyButton() }
    }

    override fun onClickTag(item: BookTagViewModel?) {
        item?.tagName?.let { view.onSearchRequested(StoreSearchInitialData("all", it, false, true)) }
    }

    override fun onClickSeriesName(seriesId: Int, seriesName: String?) {
        view.openSeriesPage(seriesId, seriesName ?: "")
    }

    override fun onClickSearchCategory() {
        book?.let { view.openCategoryPage(it.categoryId, it.category ?: "") }
    }

    override fun onClickTapToRetry() {
        viewModel.hideRetry()
        refresh()
    }

    override fun onClickBuyButton() {
        book?.let { onClickBuyBook(Book(it), BookDetailViewModel(Book(it), true, this)) }
    }

    override fun onClickAddToCart() {
        book?.let {
            ManagerRegistry.getStoreManager().addBookToCart(Book(it), null,
                { view.showAlertDialog(StringResources.getString(R.string.add_to_cart_failed)) },
                { onClickBuyButton() },
                { view.onTextSubmitted(StringResources.getString(R.string.add_to_cart_done)) })
        }
    }

    override fun onClickWishlist() {
        UiScope.launch { WishStateCoroutine(this@BookDetailPresenterImpl).run() }
    }

    override fun onClickGetSampleButton() {
        val detail = book ?: return
        SampleBookChecker().checkSample(detail) { state ->
            when (state) {
                SampleBookChecker.SampleState.Busy.Checking -> view.showProgress()
                is SampleBookChecker.SampleState.Failed.Fail -> {
                    view.hideProgress()
                    view.showAlertDialog(StringResources.getString(R.string.get_sample_failed))
                }
                is SampleBookChecker.SampleState.Failed.Restricted -> {
                    view.hideProgress()
                    view.onTextSubmitted(StringResources.getString(R.string.get_sample_done))
                }
                else -> Unit
            }
        }
    }

    override fun onClickMore() {
        view.showMoreMenu(listOf()) { }
    }

    override fun onClickCloseButton() {
        view.dismissDialog()
    }

    /** The buy button's word, as a store cell words it: Buy and the price, Free, Open or Restore. */
    override fun getBuyButtonText(includeSeries: Boolean): String? = book?.let { Book(it) }?.let { b ->
        val state = ResultTypeResolver().resolveType(b.bookId, b.buyingPrice, false, b.hasSubsPackage, null, b.packageBookIdList)
        buyButtonText(state, b.buyingPrice, b.isFreeLimitedTime(), false)
    }

    override fun onClickBookThumbnail(item: ViewModelRef?) {
        item?.let { view.openBookDetail(BookDetailInitialData(it.bookId)) }
    }

    override fun onClickBookCover(url: String?) {
        view.onClickBookCover(url ?: book?.getLargeThumbnailUrl() ?: return)
    }

    /** A tapped author chip (PagePresenter): the store's search for that author. */
    override fun onResult(result: String) = onAuthorClicked(result)

    override fun addItem(item: IBaseAdapterItemWithDiffCallback?) {
        item?.let { viewModel.addItems(listOf(it), viewModel.hasMore) }
    }

    override fun removeItem(item: IBaseAdapterItemWithDiffCallback?) {
        item?.let {
            viewModel.items.remove(it)
            viewModel.updateItem(viewModel.items, viewModel.hasMore)
        }
    }

    override fun onClickWishButton(v: View) {
        UiScope.launch { WishButtonCoroutine(this@BookDetailPresenterImpl, menuItem.toggleState.get()).invoke(this) }
    }

    override fun onClickButtonFollow() {
        // As on the series page, the dialog's rows take the user's follow states once the lists are fresh.
        book?.let { FollowAuthorViewModel(Book(it)).also { follow -> view.showFollowDialog(follow); followSeriesWithView(follow.content.seriesId.toString(), follow) } }
    }

    override fun onClickButtonShare() {
        val title = book?.title ?: initialData.title ?: ""
        view.showShareDialog(SearchSuggestion(title, initialData.bookId.toString(), false))
    }

    override fun onCommentSelected(item: PickedCommentCacheItemViewModel) {
        view.showPickedCommentDialog(item)
    }

    override fun onClickPickedCommentTapToRetry() {
        loadPickedComment()
    }

    override fun onClickToggleSpoil(item: CommentHeaderItem) = commentHeaderPresenter.onClickToggleSpoil(item)

    override fun onClickAddComment(item: BookCommentItem) = commentBoxPresenter.onClickAddComment(item)

    override fun onClickAddRating(item: BookCommentItem, rating: Int) = commentBoxPresenter.onClickAddRating(item, rating)

    override fun postComment(book_id: Int, commentId: String?, book_rating: Int, userRating: Int, message: String?, sponsored: Boolean) =
        commentBoxPresenter.postComment(book_id, commentId, book_rating, userRating, message, sponsored)

    override fun onClickEditComment(view: TitledListable) = commentPresenter.onClickEditComment(view)

    override fun saveEditedMessage(editedItemView: TitledListable, newMessage: String, newRating: Int) =
        commentPresenter.saveEditedMessage(editedItemView, newMessage, newRating)

    override fun onClickHideComment(commentItem: CommentItemModel) = commentPresenter.onClickHideComment(commentItem)

    override fun addReply(parentCommentItem: CommentItemModel, commentId: String?, userRating: Int, userRatingChanged: Int,
                          message: String?, withChapterReview: Boolean) =
        commentPresenter.addReply(parentCommentItem, commentId, userRating, userRatingChanged, message, withChapterReview)

    override fun onCommentSubmitted(commentItemModel: TitledListable?) = commentPresenter.onCommentSubmitted(commentItemModel)

    override fun onCommentMenuClick(v: View, commentItemModel: CommentItemModel) = commentPresenter.onCommentMenuClick(v, commentItemModel)

    override fun onCommentLike(commentItemModel: CommentItemModel) = commentPresenter.onCommentLike(commentItemModel)

    override fun onCommentReport(commentItemModel: CommentItemModel?) = commentPresenter.onCommentReport(commentItemModel)

    override fun onClickOnHiddenComment(commentItemModel: CommentItemModel?) = commentPresenter.onClickOnHiddenComment(commentItemModel)
}
