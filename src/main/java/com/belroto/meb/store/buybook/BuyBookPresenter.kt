/*
 * Handles the taps on the book-buying screen. Each button state is routed to a flow: purchase,
 * restore, promo add, bundle claim, free subscription, open or coin checkout. Each flow calls the
 * store, book or user manager through ManagerRegistry and turns the failure, required action or
 * success it gets back into calls on the SearchResultsView. Every flow has its own in-progress
 * flag, set before the request and cleared when its callbacks run, so a repeat tap while a request
 * of that kind is outstanding returns at once; purchaseBook and subscribeBook share one flag. Free
 * subscription and checkout run the request on a background scope and post their view work through
 * UiScope. A checkout failure can start a new checkout through handleCoinFailure.
 */
package com.belroto.meb.store.buybook

import android.widget.EditText
import com.belroto.meb.R
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import com.belroto.meb.dataaccess.webservice.bundle.model.UserRequestGetBundleBook
import com.belroto.meb.view.BindableRecyclerViewAdapter
import java.io.File
import unnamed.AdultOnlyFailure
import unnamed.AdultOnlyFreeBookFailure
import unnamed.AlterType
import unnamed.AppConfig
import unnamed.AudioReader
import unnamed.BackgroundScope
import unnamed.RequiredAction
import unnamed.Book
import unnamed.BookBuyViewModel
import unnamed.BookSubscription
import unnamed.BookSubscriptionPackageSelection
import unnamed.BookUnavailable
import unnamed.BorrowExpired
import unnamed.CancelledFailure
import unnamed.CoinPurchaser
import unnamed.ChooseFileType
import unnamed.ConfirmLargeDownload
import unnamed.ContentFormat
import unnamed.BookNotFoundFailure
import unnamed.DownloadFailed
import unnamed.EmptyState
import unnamed.InvalidTokenFailure
import unnamed.EpubReader
import unnamed.FailWhenGetFreeBook
import unnamed.FreeSubscriptionFailure
import unnamed.IgnoreStoreFailure
import unnamed.IoScope
import unnamed.GlobalVariables
import unnamed.LibraryLoanExpired
import unnamed.ManagerRegistry
import unnamed.FreeBookFailure
import unnamed.NetworkFailure
import unnamed.NoConnection
import unnamed.NoTokenFreeBookFailure
import unnamed.NoSubscription
import unnamed.HasBookAlreadyFailure
import unnamed.NotLoggedIn
import unnamed.PdfReader
import unnamed.PriceAdapterItem
import unnamed.PromoUsedFailure
import unnamed.PromoNotFoundFailure
import unnamed.PromotionExpired
import unnamed.RedownloadRequired
import unnamed.RentalExpired
import unnamed.RequireFlexiblePriceAction
import unnamed.ResultBase
import unnamed.BuyButtonState
import unnamed.ScreenContract
import unnamed.SearchResultsView
import unnamed.ShowExtendSubscription
import unnamed.ShowSubscriptionPackage
import unnamed.StorageUtils
import unnamed.StringUtils
import unnamed.Success
import unnamed.SyncSource
import unnamed.TextButtonItem
import unnamed.ResourceUtils
import unnamed.UiScope
import unnamed.UnavailableFailure
import unnamed.UnavailableFreeBookFailure
import unnamed.launchTask
import unnamed.mapToBuffetButtonAdapterItems
import unnamed.mapToSimilarBookPageItemViewModels

/**
 * The view is the only output. Apart from the six flags, the presenter keeps no state between
 * calls; books and adapter items arrive as arguments each time.
 */
class BuyBookPresenter(val view: SearchResultsView) : IBuyBookPresenter {
    /**
     * Shared by purchaseBook and subscribeBook, so while a getFreeBook request is outstanding, a
     * buyBook subscription request also returns early, and the reverse.
     */
    private var purchaseInProgress = false
    private var freeSubscriptionInProgress = false
    private var restoreInProgress = false
    private var promoInProgress = false
    private var bundleInProgress = false
    private var checkoutInProgress = false

    override fun onClickBuyBook(book: Book, adapterItem: ScreenContract) {
        // The flow is chosen by the state from adapterItem.getPresenter(). Downloading maps to
        // Unit, so taps during a download are dropped.
        when (adapterItem.getPresenter()) {
            BuyButtonState.Read -> onClickOpen(book, item = adapterItem)
            BuyButtonState.Buy -> { // buy book
                var isPurchased = false
                // kiem tra muc con sach trong bundle(neu co)
                if (book.getPackageBookIdList() != null) {
                    // The loop stops at the first package id the store manager reports as
                    // purchased. If the list is null, isPurchased stays false and the book is
                    // bought directly. For example, with ids [4, 7, 9] and only 7 owned, the
                    // dialog is shown, and its callback runs the purchase with
                    // shouldOpenAfterPurchase set to true.
                    for (bookId in book.getPackageBookIdList()!!) {
                        if (ManagerRegistry.getStoreManager().isPurchased(bookId)) { // neu sach da dc mua
                            isPurchased = true
                            break
                        }
                    }
                }
                if (isPurchased) {  // neu sach da mua thi dc doc
                    view.showAlreadyHaveSomeInPackageDialog { purchaseBook(book, shouldOpenAfterPurchase = true) }
                } else {    // neu chua mua thi mua sach
                    purchaseBook(book)
                }
            }
            BuyButtonState.Restore -> restoreBook(book, adapterItem)
            BuyButtonState.Downloading -> Unit
            BuyButtonState.AddFree -> {
                val promoCode = book.promo_code
                // A null or blank code is passed as null. For example, "  " becomes null, so the
                // store manager gets no code at all rather than whitespace.
                addBookWithPromo(book, if (promoCode != null && !promoCode.isBlank()) promoCode else null, adapterItem)
            }
            BuyButtonState.Claim -> claimBundleBook(book, adapterItem)
            // A null promo code is turned into a string by StringUtils.orEmpty before the request,
            // so requestFreeSubscription always gets a non-null code.
            BuyButtonState.FreeSubscription -> getFreeSubscriptionWithPromo(book.subsPackageId,
                StringUtils.orEmpty(book.promo_code), book.isAdultOnly)
        }
    }

    override fun onClickButtonItem(viewModel: TextButtonItem) {
        view.showProgress()
        // Uses purchaseBook's defaults: no cart, no shelf and no opening after purchase. If a
        // purchase is already running, the call returns and the progress shown above stays up.
        purchaseBook(viewModel.item)
    }

    override fun onClickContinueShopping() {
        view.dismissPromptDialog()
    }

    override fun onClickGotoCheckoutPage() {
        view.dismissPromptDialog()
        view.openCheckoutPage()
    }

    override fun onClickConfirmAge() {
        view.dismissAlertDialog()
    }

    override fun onClickShowCart() {
        view.dismissPromptDialog()
        view.openMyCart()
    }

    override fun onClickConfirmFlexiblePrice(book: Book) {
        view.dismissFlexiblePriceDialog()
        // After the flexible price is confirmed, the purchase is sent with both addToCart and
        // addToBookShelf set to true.
        purchaseBook(book, true, true)
    }

    override fun onClickPayWithMebCoin(bookList: List<Book>, useMebAccount: Boolean) {
        view.dismissPromptDialog()
        checkout(bookList, useMebAccount = useMebAccount)
    }

    override fun onClickSubscription(book: Book, subscription: BookSubscription, freecard: Int) {
        view.dismissSubscriptionDialog()
        // The free-card count picks the path. A positive count uses the cards through
        // subscribeBook. Zero or a negative count sends a purchase with addToCart set to true.
        if (freecard > 0) {
            subscribeBook(book, subscription, freecard)
        } else {
            // subscription co tinh phi
            purchaseBook(book, true)
        }
    }

    override fun onClickOpen(book: Book, alterType: Boolean, item: ScreenContract) {
        // requestOpenBook reports through three callbacks: a reason the book cannot be opened, an
        // action that needs a user choice, or the reader to open. Only the third opens the reader,
        // mapping the reader kind to a ContentFormat by book id.
        ManagerRegistry.getMyBookManager().requestOpenBook(book, alterType, { action ->
            when (action) {
                PromotionExpired -> view.showCannotOpenBookDialog(book, item)
                RentalExpired, LibraryLoanExpired, BorrowExpired -> view.showMenu()
                BookUnavailable -> view.dismissDialog()
                NoConnection -> view.showKeyboard()
                NotLoggedIn -> view.showLoginRequiredDialog()
                is DownloadFailed -> view.hideProgress()
            }
        }, { action ->
            when (action) {
                ChooseFileType -> view.showReadFormatDialog(book, item)
                ConfirmLargeDownload, RedownloadRequired -> view.showMobileDataWarning(book, item)
            }
        }, { format ->
            view.openReader(book.bookId, when (format) {
                EpubReader -> ContentFormat.EPUB
                PdfReader -> ContentFormat.PDF
                AudioReader -> ContentFormat.AUDIO
            })
        })
    }

    override fun onClickBuyOrSubScribeBundle() {
        // A null selection is treated as an empty list, which leads to the empty state. The
        // adapter is built with this presenter as its item handler before the emptiness check.
        val buyBookInput = ManagerRegistry.getStoreManager().selectedItem
        val bookList = buyBookInput?.items ?: ArrayList()
        val adapter = BindableRecyclerViewAdapter(bookList.mapToBuffetButtonAdapterItems(), this)
        if (bookList.isNotEmpty()) {
            view.setAdapter(adapter)
        } else {
            view.showEmptyState()
        }
    }

    override fun onClickButtonPrice(viewModel: BookBuyViewModel, text: EditText) {
        // Each price button selects its option on the view model and rebinds the price input to
        // the given EditText. Only the custom option also passes the view model to showHeader.
        viewModel.selectOption1()
        viewModel.setupPriceInput(text)
    }

    override fun onClickButtonPriceCustom(viewModel: BookBuyViewModel, text: EditText) {
        viewModel.selectCustom()
        viewModel.setupPriceInput(text)
        view.showHeader(viewModel)
    }

    override fun onClickButtonPriceX3(viewModel: BookBuyViewModel, text: EditText) {
        viewModel.selectOption3()
        viewModel.setupPriceInput(text)
    }

    override fun onClickButtonPriceX5(viewModel: BookBuyViewModel, text: EditText) {
        viewModel.selectOption5()
        viewModel.setupPriceInput(text)
    }

    /**
     * Uses the restoreInProgress flag; both callbacks clear it, so the flow can only be started
     * again once the restore has answered.
     */
    private fun restoreBook(book: Book, item: ScreenContract) {
        if (restoreInProgress)
            return
        restoreInProgress = true
        // Moves the single book from the remote sync source to the active one. The first callback
        // only hides retry; the second shows the success message.
        ManagerRegistry.getMyBookManager().moveBook(listOf(book), SyncSource.SyncSourceRemote, SyncSource.Active, {
            view.hideRetry()
            restoreInProgress = false
        }, {
            view.showMessageAndOpenBook(StringUtils.stringOf(R.string.restore_book_success_title),
                StringUtils.stringOf(R.string.add_book_success_description), book, item)
            // The item is refreshed after the message so that its button reflects the restored
            // book.
            item.refresh()
            restoreInProgress = false
        })
    }

    override fun logout(notify: Boolean) {
        // On success, the notify flag is passed on to the view; on the other callback, only the
        // progress is hidden.
        ManagerRegistry.getUserManager().requestLogout({ view.notifyLogoutSuccess(notify) }, { view.hideProgress() })
    }

    override fun onClickContinueSubscription(book: Book, subscription: BookSubscription, freecard: Int) {
        // Continuing a subscription sends the same subscription request with isFlexiblePrice set
        // to true.
        subscribeBook(book, subscription, freecard, true)
    }

    override fun setBookAlterType(aBook: Book, alterType: Int) {
        // Nothing happens when the type is unchanged. If no user is cached, refresh(true) is
        // called once before the user is read again. If the user is still null, the folder step is
        // skipped, but the shelf entry is still updated.
        if (aBook.isUsingAlter() != alterType) {
            val userManager = ManagerRegistry.getUserManager()
            if (userManager.getCurrentUser() == null) {
                userManager.refresh(true)
            }
            val user = userManager.getCurrentUser()
            // the alter type changed: remove the book's unencrypted folder
            if (user != null && aBook.isUsingAlter() != Book.BOOK_ALTER_TYPE_NONE) {
                // Deletion happens only when the previous type is not BOOK_ALTER_TYPE_NONE. The
                // path is bookRootFolder + userName + separator + bookId; for example, root "/r/",
                // user "u1" and id 42 give "/r/u1/42".
                val folderBookNotEncript = File(AppConfig.bookRootFolder + user.userName + File.separator + aBook.bookId)
                if (folderBookNotEncript.isDirectory) {
                    // The remote copy is looked up by the book id string and deleted only when a
                    // remote storage path is set and is not the text "null". The local folder is
                    // deleted in both cases.
                    if (GlobalVariables.getRemoteStoragePath() != null && "null" != GlobalVariables.getRemoteStoragePath()) { // co su dung remote storage
                        val remoteStorage = StorageUtils.findDocumentFromPath(aBook.bookId.toString())
                        remoteStorage?.delete()
                    }
                    GlobalVariables.deleteFolder(folderBookNotEncript)
                }
            }
            // The shelf entry is updated after any folder deletion, using AlterType built from the
            // int value.
            ManagerRegistry.getMyBookManager().setShelfEntry(aBook.bookId, AlterType.fromValue(alterType))
        }
    }

    private fun purchaseBook(book: Book, addToCart: Boolean = false, addToBookShelf: Boolean = false, shouldOpenAfterPurchase: Boolean = false) {
        if (purchaseInProgress)
            return
        purchaseInProgress = true
        // Sends the request through getFreeBook with the cart and shelf flags. Each of the three
        // callbacks runs its handler and then clears the flag. shouldOpenAfterPurchase reaches
        // only the success handler.
        ManagerRegistry.getStoreManager().getFreeBook(book, addToCart, addToBookShelf, { fail ->
            handlePurchaseFailure(book, fail)
            purchaseInProgress = false
        }, { action ->
            handlePurchaseAction(book, action)
            purchaseInProgress = false
        }, { result ->
            handlePurchaseResult(book, shouldOpenAfterPurchase, result)
            purchaseInProgress = false
        })
    }

    private fun subscribeBook(book: Book, subscription: BookSubscription, freecard: Int, isFlexiblePrice: Boolean = false) {
        if (purchaseInProgress) {
            return
        }
        // The flag check comes before the free-card check. With zero free cards, no request is
        // made, the flag is never set, and the not-found message is shown.
        if (freecard > 0) {
            purchaseInProgress = true
            ManagerRegistry.getStoreManager()
                .buyBook(book, BookSubscriptionPackageSelection(freecard, subscription, isFlexiblePrice), { fail ->
                    handlePurchaseFailure(book, fail)
                    purchaseInProgress = false
                }, { action ->
                    handlePurchaseAction(book, action)
                    purchaseInProgress = false
                }, { result ->
                    handlePurchaseResult(book, true, result)
                    purchaseInProgress = false
                })
        } else {
            view.showSubscriptionNotFound()
        }
    }

    /**
     * The top-level failures are matched first. FailWhenGetFreeBook is unwrapped and its inner
     * failure matched. Any unmatched failure, at either level, only hides the progress.
     */
    private fun handlePurchaseFailure(book: Book, fail: ResultBase) = when (fail) {
        AdultOnlyFailure -> view.onBackPressed()
        UnavailableFailure -> view.showBookNotFound()
        CancelledFailure -> view.showItemFlags(book, true)
        is FailWhenGetFreeBook -> when (val freeBookFail = fail.fail) {
            NoSubscription -> view.showSubscriptionNotFound()
            EmptyState -> view.showLoginRequiredDialog()
            BookNotFoundFailure, UnavailableFreeBookFailure -> view.showBookNotFound()
            InvalidTokenFailure, NoTokenFreeBookFailure -> view.onInvalidToken()
            PromoUsedFailure, AdultOnlyFreeBookFailure -> view.onBackPressed()
            HasBookAlreadyFailure -> view.showEmptyState()
            IgnoreStoreFailure -> view.showRetry()
            PromoNotFoundFailure -> view.showPromoCodeNotFound()
            NetworkFailure -> view.showKeyboard()
            is FreeBookFailure.NoFreeBook -> {
                // Unless the book is free for a limited time, the buying price is replaced by the
                // value carried in the failure, with StringUtils.orDefault falling back to the
                // current price. The error is shown in both cases.
                if (!book.isFreeLimitedTime) { // neu sach khong co han dung
                    book.setBuyingPrice(StringUtils.orDefault(freeBookFail.value, book.buyingPrice))
                }
                view.showNoFreeBookError()
            }
            else -> view.hideProgress()
        }
        else -> view.hideProgress()
    }

    private fun handlePurchaseAction(book: Book, action: RequiredAction) = when (action) {
        is ShowSubscriptionPackage -> {
            val packageBookIdList = book.packageBookIdList
            // With no package ids, this is whether the book itself is owned. With ids, it is true
            // only when every id is owned; for example, [3, 5] with only 3 owned gives false.
            // onClickBuyBook instead reacts to any single owned id.
            val isPurchased = if (packageBookIdList.isNullOrEmpty()) {
                ManagerRegistry.getStoreManager().isPurchased(book.bookId)
            } else {
                packageBookIdList.all { id -> ManagerRegistry.getStoreManager().isPurchased(id) }
            }
            view.showSubscriptionPackage(book, isPurchased, action.subscription)
        }
        is ShowExtendSubscription -> view.showExtendSubscription(book, action.subscription, action.subsIndex, action.issueLeft)
        RequireFlexiblePriceAction -> view.openBook(book)
    }

    private fun handlePurchaseResult(book: Book, shouldOpenAfterPurchase: Boolean,
                                     nf: Success) = when (nf) {
        // Purchased updates the item flags and passes the open choice along. AlreadyOwned shows
        // the success message without a book or item.
        Success.Purchased -> view.showItemFlags(book, false, shouldOpenAfterPurchase)
        Success.AlreadyOwned -> {
            val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
            val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
            view.showMessageAndOpenBook(successTitle, successDescription)
        }
    }

    private fun getFreeSubscriptionWithPromo(packageId: Int, promoCode: String, isAdultOnly: Boolean) {
        if (freeSubscriptionInProgress) return
        // The flag is set on the calling thread before the IO task is launched, so a second tap is
        // ignored.
        freeSubscriptionInProgress = true
        // requestFreeSubscription runs on IoScope. Both outcomes post their view calls to UiScope,
        // since the result arrives off the UI scope.
        IoScope.launchTask {
            val result = ManagerRegistry.getStoreManager().requestFreeSubscription(packageId, promoCode, isAdultOnly)
            result.onSuccess {
                UiScope.launchTask {
                    val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
                    val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
                    view.showMessageAndOpenBook(successTitle, successDescription)
                }
            }
            result.onFail { fail ->
                UiScope.launchTask {
                    when (fail) {
                        FreeSubscriptionFailure.NoFreeSubscription -> view.showPromoCodeNotFound()
                        FreeSubscriptionFailure.AlreadyUsedPromoCode -> view.showRetry()
                        // These four failures all show the same subscription-not-found message.
                        FreeSubscriptionFailure.InvalidSubscriptionId, FreeSubscriptionFailure.NotAllowed,
                        FreeSubscriptionFailure.CannotAddSubscription, FreeSubscriptionFailure.AdultContentRestriction -> view.showSubscriptionNotFound()
                        FreeSubscriptionFailure.NoToken -> view.showLoginRequiredDialog()
                        FreeSubscriptionFailure.Unknown -> view.showKeyboard()
                    }
                }
            }
            // This clears the flag on the UI scope once requestFreeSubscription has returned.
            UiScope.launchTask { freeSubscriptionInProgress = false }
        }
    }

    private fun addBookWithPromo(book: Book, promoCode: String?, adapterItem: ScreenContract) {
        if (promoInProgress) return
        promoInProgress = true
        // Uses the same failure and action mapping as the purchase handlers. The one addition is
        // that a NoFreeBook failure can update the price shown on the adapter item. Each callback
        // clears promoInProgress at its end.
        ManagerRegistry.getStoreManager().addBookToCart(book, promoCode, { fail ->
            when (fail) {
                NoSubscription -> view.showSubscriptionNotFound()
                EmptyState -> view.showLoginRequiredDialog()
                BookNotFoundFailure, UnavailableFreeBookFailure -> view.showBookNotFound()
                InvalidTokenFailure, NoTokenFreeBookFailure -> view.onInvalidToken()
                HasBookAlreadyFailure -> view.showEmptyState()
                IgnoreStoreFailure -> view.showRetry()
                PromoNotFoundFailure -> view.showPromoCodeNotFound()
                NetworkFailure -> view.showKeyboard()
                PromoUsedFailure, AdultOnlyFreeBookFailure -> view.onBackPressed()
                is FreeBookFailure.NoFreeBook -> {
                    if (!book.isFreeLimitedTime) {
                        // The price is updated only when the item is a PriceAdapterItem whose
                        // price is above zero. The old price is kept in oldPrice, the failure's
                        // value becomes the new price, and the item is refreshed. For example, 120
                        // then becomes oldPrice, and price becomes the failure's value.
                        val priceItem = adapterItem as? PriceAdapterItem
                        if (priceItem != null && priceItem.price > 0) {
                            book.setBuyingPrice(StringUtils.orDefault(fail.value, book.buyingPrice))
                            priceItem.oldPrice = priceItem.price
                            priceItem.price = fail.value
                            adapterItem.refresh()
                        }
                    }
                    view.showNoFreeBookError()
                }
                else -> view.hideProgress()
            }
            promoInProgress = false
        }, { action ->
            when (action) {
                is ShowSubscriptionPackage -> {
                    val packageBookIdList = book.packageBookIdList
                    val isPurchased = if (packageBookIdList.isNullOrEmpty()) {
                        ManagerRegistry.getStoreManager().isPurchased(book.bookId)
                    } else {
                        book.packageBookIdList.all { bookId -> ManagerRegistry.getStoreManager().isPurchased(bookId) }
                    }
                    view.showSubscriptionPackage(book, isPurchased, action.subscription)
                }
                is ShowExtendSubscription -> view.showExtendSubscription(book, action.subscription, action.subsIndex, action.issueLeft)
                RequireFlexiblePriceAction -> view.openBook(book)
            }
            promoInProgress = false
        }, {
            val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
            val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
            // A package book gets the message form without a book and item. A single book passes
            // both so that the view can act on that book.
            if (!book.packageBookIdList.isNullOrEmpty()) {
                view.showMessageAndOpenBook(successTitle, successDescription)
            } else {
                view.showMessageAndOpenBook(successTitle, successDescription, book, adapterItem)
            }
            // The item is refreshed on every success, whichever message form was used.
            adapterItem.refresh()
            promoInProgress = false
        })
    }

    private fun claimBundleBook(book: Book, adapterItem: ScreenContract) {
        if (bundleInProgress) return
        bundleInProgress = true
        ManagerRegistry.getStoreManager().loadBundleBook(book.bookId) { result ->
            bundleInProgress = false
            result.onSuccess {
                view.showMessageAndOpenBook(ResourceUtils.getString(R.string.add_book_success_title),
                    ResourceUtils.getString(R.string.add_book_success_description), book, adapterItem)
                adapterItem.refresh()
            }.onFail { fail ->
                when (fail) {
                    UserRequestGetBundleBook.Fail.ThisBookIsNotInYourBundleTypes -> view.showNotInBundleAlert(book.bookName)
                    UserRequestGetBundleBook.Fail.BundleExpire -> view.setRefreshing(true)
                    UserRequestGetBundleBook.Fail.InvalidInputToken -> view.onInvalidToken()
                    UserRequestGetBundleBook.Fail.InvalidInputBookId -> view.showBookNotFound()
                    UserRequestGetBundleBook.Fail.InternetFail -> view.showKeyboard()
                }
            }
        }
    }

    private fun checkout(bookList: List<Book>, promoCode: String? = null, useMebAccount: Boolean = false,
                         isFlexiblePrice: Boolean = false, packageBookIds: List<Int> = emptyList()) {
        if (checkoutInProgress) {
            return
        }
        checkoutInProgress = true
        // Fires the Facebook initiate-checkout event and shows the loading dialog before the
        // request. The dialog is dismissed on UiScope once buyViaCoin returns, whatever the
        // outcome.
        FacebookManager.initiateCheckout()
        view.showLoadingDialog()
        BackgroundScope.launchTask {
            // A null promo code is sent as an empty string. The first argument is always an empty
            // string and the fourth is always false here.
            val result = ManagerRegistry.getStoreManager().buyViaCoin("", bookList, promoCode.orEmpty(), false, useMebAccount, isFlexiblePrice, packageBookIds)
            // This is cleared on the background scope once buyViaCoin returns; the answer is shown
            // on the UI scope.
            checkoutInProgress = false
            UiScope.launchTask {
                view.dismissLoadingDialog()
                // On success, an alert shows the checkout title with the url from the result. A
                // failure goes to handleCoinFailure with the same arguments so that the call can
                // be rebuilt.
                result.onSuccess { view.showAlert(ResourceUtils.getString(R.string.checkout_title), it.url) }
                result.onFail { fail -> handleCoinFailure(fail, bookList, promoCode, useMebAccount, isFlexiblePrice, packageBookIds) }
            }
        }
    }

    /**
     * A similar book in the shelf, books already owned from a package or a promotion that ran out
     * are asked about; the order is sent again with that check ignored when the user goes on.
     */
    private fun handleCoinFailure(fail: CoinPurchaser.Fail, bookList: List<Book>, promoCode: String?, ignorePackage: Boolean,
                                  ignoreSimilar: Boolean, ignoredQuotaBookIds: List<Int>) {
        // Only a Request failure carries a specific reason. Any other Fail yields null and falls
        // through to hiding the progress.
        val failure = (fail as? CoinPurchaser.Fail.Request)?.failure
        when (failure) {
            is RequestBuyBookAndSubscriptionViaMebCoin.Fail.HaveSimilarBookNameInShelf ->
                view.showSimilarBookDialog(failure.similarBookList.mapToSimilarBookPageItemViewModels()) {
                    // Each retry repeats the checkout with one argument changed. The similar-name
                    // case passes true in checkout's fourth position; the package case passes true
                    // in the third.
                    checkout(bookList, promoCode, ignorePackage, true, ignoredQuotaBookIds)
                }
            RequestBuyBookAndSubscriptionViaMebCoin.Fail.AlreadyHaveSomeInPackage ->
                view.showAlreadyHaveSomeInPackageDialog { checkout(bookList, promoCode, true, ignoreSimilar, ignoredQuotaBookIds) }
            is RequestBuyBookAndSubscriptionViaMebCoin.Fail.PromotionEnded ->
                view.showFlashSaleOutDialog(emptyList(), failure.promotionEndedBookList.sumOf { it.book_baht_price ?: 0.0 }) {
                    checkout(bookList, promoCode, ignorePackage, ignoreSimilar,
                        ignoredQuotaBookIds + failure.promotionEndedBookList.mapNotNull { it.book_id })
                }
            RequestBuyBookAndSubscriptionViaMebCoin.Fail.InvalidToken -> view.onInvalidToken()
            RequestBuyBookAndSubscriptionViaMebCoin.Fail.InternetFail -> view.showKeyboard()
            else -> view.hideProgress()
        }
    }
}
