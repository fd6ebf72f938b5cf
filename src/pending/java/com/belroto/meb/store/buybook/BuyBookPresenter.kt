package com.belroto.meb.store.buybook

import android.widget.EditText
import com.belroto.meb.R
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.view.BindableRecyclerViewAdapter
import java.io.File
import unnamed.AlreadyOwnedFailure
import unnamed.AlreadyPurchased
import unnamed.AppConfig2
import unnamed.AudioFormat
import unnamed.BackgroundScope
import unnamed.BaseState
import unnamed.Book
import unnamed.BookBuyViewModel
import unnamed.BookSubscription
import unnamed.BookSubscriptionPackageSelection
import unnamed.BuyButtonState
import unnamed.ChooseSubscription
import unnamed.CommonError
import unnamed.CommonFailure
import unnamed.ConfirmPurchase
import unnamed.DefaultPlaceholder
import unnamed.DefaultRequest
import unnamed.DependencyResolver
import unnamed.EmptyState
import unnamed.EmptyState2
import unnamed.EmptyStateOne
import unnamed.EmptyStateTwo
import unnamed.FailReason
import unnamed.FailWhenGetFreeBook
import unnamed.FileType
import unnamed.FreeSubscriptionFailure
import unnamed.IoScope
import unnamed.GlobalVariables
import unnamed.LoginFailure
import unnamed.ManagerRegistry
import unnamed.NoSubscription
import unnamed.NoSubscriptionFailure
import unnamed.NoneAction
import unnamed.NoneItem
import unnamed.NotInShelfFailure
import unnamed.NullDestination
import unnamed.NullOptionState
import unnamed.OpenBook
import unnamed.PriceAdapterItem
import unnamed.PromoExpired
import unnamed.PromoNotFound
import unnamed.PromoNotStarted
import unnamed.PurchaseAction
import unnamed.PurchaseResult
import unnamed.QuotaExceeded
import unnamed.RegionBlocked
import unnamed.RestoreOption
import unnamed.ResultBase
import unnamed.ScreenContract
import unnamed.SearchResultsView
import unnamed.ServerError
import unnamed.ServerFailure
import unnamed.ShowSubscriptionPackage
import unnamed.StorageUtils
import unnamed.StringUtils
import unnamed.TextButtonItem
import unnamed.ResourceUtils
import unnamed.UiScope
import unnamed.UnitValue
import unnamed.launchTask
import unnamed.mapToBuffetButtonAdapterItems

/**
 * Presenter for the buy-book screen. Each flow has its own in-progress flag, so a repeated tap
 * while that flow is pending is ignored, but different flows can still run at the same time.
 */
class BuyBookPresenter(val view: SearchResultsView) : IBuyBookPresenter {
    private var purchaseInProgress = false
    private var freeSubscriptionInProgress = false
    private var addBookInProgress = false
    private var promoInProgress = false
    private var bundleInProgress = false
    private var checkoutInProgress = false

    /**
     * Picks the action from the item's button state. Downloading does nothing, so taps during a
     * download are ignored.
     */
    override fun onClickBuyBook(book: Book, adapterItem: ScreenContract) {
        when (adapterItem.presenter) {
            BuyButtonState.Read -> onClickOpen(book, item = adapterItem)
            BuyButtonState.Buy -> { // buy book
                var isPurchased = false
                // kiem tra muc con sach trong bundle(neu co)
                if (book.getPackageBookIdList() != null) {
                    for (bookId in book.getPackageBookIdList()!!) {
                        if (ManagerRegistry.getStoreManager().isEnabled(bookId)) { // neu sach da dc mua
                            isPurchased = true
                            break
                        }
                    }
                }
                if (isPurchased) {  // neu sach da mua thi dc doc
                    view.showBundleOwnedDialog { purchaseBook(book, shouldOpenAfterPurchase = true) }
                } else {    // neu chua mua thi mua sach
                    purchaseBook(book)
                }
            }
            BuyButtonState.Restore -> openPurchase(book, adapterItem)
            BuyButtonState.Downloading -> Unit
            BuyButtonState.AddFree -> {
                val promoCode = book.promo_code
                // A blank or whitespace-only promo code is sent as null, so the store sees only a
                // real code or no code at all.
                addBookWithPromo(book, if (promoCode != null && !promoCode.isBlank()) promoCode else null, adapterItem)
            }
            BuyButtonState.Claim -> checkBundle(book, adapterItem)
            BuyButtonState.FreeSubscription -> getFreeSubscriptionWithPromo(book.subsPackageId,
                StringUtils.orEmpty(book.promo_code), book.isAdultOnly)
        }
    }

    override fun onClickButtonItem(viewModel: TextButtonItem) {
        view.hideProgress()
        purchaseBook(viewModel.buttonModel)
    }

    override fun onClickContinueShopping() {
        view.hideSearchBar()
    }

    override fun onClickGotoCheckoutPage() {
        view.hideSearchBar()
        view.clearResults()
    }

    override fun onClickConfirmAge() {
        view.hideEmptyState()
    }

    override fun onClickShowCart() {
        view.hideSearchBar()
        view.showCart()
    }

    override fun onClickConfirmFlexiblePrice(book: Book) {
        view.hideSortOptions()
        purchaseBook(book, true, true)
    }

    override fun onClickPayWithMebCoin(bookList: List<Book>, useMebAccount: Boolean) {
        view.hideSearchBar()
        checkout(bookList, useMebAccount = useMebAccount)
    }

    override fun onClickSubscription(book: Book, subscription: BookSubscription, freecard: Int) {
        view.hideRetry()
        // A positive freecard count subscribes with cards. Zero or fewer falls back to the paid
        // path through purchaseBook with addToCart set.
        if (freecard > 0) {
            subscribeBook(book, subscription, freecard)
        } else {
            // subscription co tinh phi
            purchaseBook(book, true)
        }
    }

    override fun onClickOpen(book: Book, alterType: Boolean, item: ScreenContract) {
        ManagerRegistry.getMyBookManager().previewBook(book, alterType, { action ->
            when (action) {
                is BaseState -> {
                    // BaseState cases are matched one by one; the trailing Unit makes this branch
                    // a Unit value like the other branches.
                    when (action) {
                        DefaultPlaceholder -> view.showBookDetail(book, item)
                        NoneAction -> view.showUnavailable()
                        DefaultRequest -> view.showMenu()
                        NullDestination -> view.dismissDialog()
                    }
                    Unit
                }
                EmptyStateOne -> view.showSignIn()
                NullOptionState -> Unit // do nothing
                else -> Unit // do nothing
            }
        }, { action ->
            when (action) {
                ShowSubscriptionPackage -> view.showBookOptions(book, item)
                EmptyState2 -> view.showBookActions(book, item)
            }
        }, { format ->
            view.startDownload(book.bookId, when (format) {
                UnitValue -> FileType.EPUB
                EmptyStateTwo -> FileType.PDF
                AudioFormat -> FileType.AUDIO
            })
        })
    }

    override fun onClickBuyOrSubScribeBundle() {
        val buyBookInput = ManagerRegistry.getStoreManager().getItems()
        // A null result from getItems is treated as an empty list, which shows the empty state
        // instead of an adapter.
        val bookList = buyBookInput?.items ?: ArrayList()
        val adapter = BindableRecyclerViewAdapter(bookList.mapToBuffetButtonAdapterItems(), this)
        if (bookList.isNotEmpty()) {
            view.setAdapter(adapter)
        } else {
            view.showEmptyState()
        }
    }

    override fun onClickButtonPrice(viewModel: BookBuyViewModel, text: EditText?) {
        viewModel.applyCustomPrice()
        viewModel.setupPriceInput(text)
    }

    override fun onClickButtonPriceCustom(viewModel: BookBuyViewModel, text: EditText?) {
        viewModel.selectCustom()
        viewModel.setupPriceInput(text)
        view.showHeader(viewModel)
    }

    override fun onClickButtonPriceX3(viewModel: BookBuyViewModel, text: EditText?) {
        viewModel.selectOption3()
        viewModel.setupPriceInput(text)
    }

    override fun onClickButtonPriceX5(viewModel: BookBuyViewModel, text: EditText?) {
        viewModel.selectOption5()
        viewModel.setupPriceInput(text)
    }

    /**
     * Uses the addBookInProgress flag; both callbacks clear it, so the flow can only be started
     * again once the restore has answered.
     */
    private fun openPurchase(book: Book, item: ScreenContract) {
        if (addBookInProgress)
            return
        addBookInProgress = true
        ManagerRegistry.getMyBookManager().restoreBooks(listOf(book), RestoreOption.Restore, RestoreOption.Library, {
            view.showRestoreFailed()
            addBookInProgress = false
        }, {
            view.showAlert(StringUtils.stringOf(R.string.restore_book_success_title),
                StringUtils.stringOf(R.string.add_book_success_description), book, item)
            item.refresh()
            addBookInProgress = false
        })
    }

    override fun reloadUser(notify: Boolean) {
        ManagerRegistry.getUserManager().refreshUser({ view.updateUser(notify) }, { view.showCommonErrorMessage() })
    }

    override fun confirmSubscription(book: Book, subscription: BookSubscription, freecard: Int) {
        subscribeBook(book, subscription, freecard, true)
    }

    override fun checkAndAddBook(aBook: Book, isSuccess: Int) {
        // Runs only when the book's alter type differs from the requested one. If both match, the
        // shelf entry is left alone.
        if (aBook.isUsingAlter() != isSuccess) {
            val userManager = ManagerRegistry.getUserManager()
            // With no user loaded, the manager is set active before the user is read again. The
            // user may still be null, and then the folder cleanup is skipped.
            if (userManager.user == null) {
                userManager.setActive(true)
            }
            val user = userManager.user
            // the alter type changed: remove the book's unencrypted folder
            if (user != null && aBook.isUsingAlter() != Book.BOOK_ALTER_TYPE_NONE) {
                val folderBookNotEncript = File(AppConfig2.bookRootFolder + user.folderName + File.separator + aBook.bookId)
                if (folderBookNotEncript.isDirectory) {
                    if (GlobalVariables.getRemoteStoragePath() != null && "null" != GlobalVariables.getRemoteStoragePath()) { // co su dung remote storage
                        val remoteStorage = StorageUtils.openRemoteStorage(aBook.bookId.toString())
                        remoteStorage?.clear()
                    }
                    GlobalVariables.deleteFolder(folderBookNotEncript)
                }
            }
            // The shelf entry is updated whenever the alter type changed, even if no user or
            // folder was found.
            ManagerRegistry.getMyBookManager().setShelfEntry(aBook.bookId, DependencyResolver.resolve(isSuccess))
        }
    }

    /**
     * Each of the three callbacks clears purchaseInProgress after handling. If none of them is
     * ever called, later purchases stay blocked.
     */
    private fun purchaseBook(book: Book, addToCart: Boolean = false, addToBookShelf: Boolean = false, shouldOpenAfterPurchase: Boolean = false) {
        if (purchaseInProgress)
            return
        purchaseInProgress = true
        ManagerRegistry.getStoreManager().purchase(book, addToCart, addToBookShelf, { fail ->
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
        // Shares purchaseInProgress with purchaseBook, so a subscription and a purchase can never
        // run at the same time.
        if (purchaseInProgress) {
            return
        }
        // Without free cards, no request is made and the no-network message is shown instead.
        if (freecard > 0) {
            purchaseInProgress = true
            ManagerRegistry.getStoreManager()
                .subscribe(book, BookSubscriptionPackageSelection(freecard, subscription, isFlexiblePrice), { fail ->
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
            view.showNoNetwork()
        }
    }

    private fun handlePurchaseFailure(book: Book, zf: ResultBase) = when (zf) {
        ResultBase.Empty -> view.showRetry()
        AlreadyOwnedFailure -> view.showAlreadyOwned()
        NoSubscriptionFailure -> view.showNoSubscription()
        LoginFailure -> view.showSignIn()
        NotInShelfFailure -> view.showItemFlags(book, true)
        CommonFailure -> view.showCommonErrorMessage()
        is FailWhenGetFreeBook -> when (val fe = zf.fail) {
            NoSubscription -> view.showNoSubscription()
            EmptyState -> view.showSignIn()
            NoneItem -> view.showUnavailable()
            PromoExpired -> view.showPromoExpired()
            PromoNotStarted -> view.showPromoNotStarted()
            AlreadyPurchased -> view.showRetry()
            QuotaExceeded -> view.showQuotaExceeded()
            PromoNotFound -> view.showPromoNotFound()
            CommonError -> view.showCommonErrorMessage()
            ServerError -> view.showServerError()
            RegionBlocked -> view.showRegionBlocked()
            is FailReason.Ratio -> {
                if (!book.isFreeLimitedTime) { // neu sach khong co han dung
                    book.setBuyingPrice(StringUtils.orDefault(fe.value, book.buyingPrice))
                }
                view.hideSnackbar()
            }
        }
        ServerFailure -> view.showServerError()
    }

    private fun handlePurchaseAction(book: Book, bf: PurchaseAction) = when (bf) {
        is ConfirmPurchase -> {
            // With no bundle list, ownership is checked on the book itself. With a bundle, it
            // counts as purchased only when every book in the bundle is enabled.
            val packageBookIdList = book.packageBookIdList
            val isPurchased = if (packageBookIdList.isNullOrEmpty()) {
                ManagerRegistry.getStoreManager().isEnabled(book.bookId)
            } else {
                packageBookIdList.all { id -> ManagerRegistry.getStoreManager().isEnabled(id) }
            }
            view.showPurchaseConfirm(book, isPurchased, bf.detail)
        }
        is ChooseSubscription -> view.showItemAt(book, bf.subscriptions, bf.freecard, bf.coin)
        OpenBook -> view.openBook(book)
    }

    private fun handlePurchaseResult(book: Book, shouldOpenAfterPurchase: Boolean,
                                     nf: PurchaseResult) = when (nf) {
        PurchaseResult.Purchased -> view.showItemFlags(book, false, shouldOpenAfterPurchase)
        PurchaseResult.Added -> {
            val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
            val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
            view.showAlert(successTitle, successDescription)
        }
    }

    private fun getFreeSubscriptionWithPromo(packageId: Int, promoCode: String, isAdultOnly: Boolean) {
        if (freeSubscriptionInProgress) return
        // The flag is set inside the IO task, not before launching it. Two taps close together can
        // both pass the check above.
        IoScope.launchTask {
            freeSubscriptionInProgress = true
            val result = ManagerRegistry.getStoreManager().getFreeSubscription(packageId, promoCode, isAdultOnly)
            result.onSuccess {
                // Results come back on the IO scope, so view calls are moved to the UI scope.
                UiScope.launchTask {
                    val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
                    val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
                    view.showAlert(successTitle, successDescription)
                }
            }
            result.onFail { fail ->
                UiScope.launchTask {
                    when (fail) {
                        FreeSubscriptionFailure.InvalidCode -> view.showPromoNotFound()
                        FreeSubscriptionFailure.AlreadyUsed -> view.showRetry()
                        // These four failures all show the same no-network message.
                        FreeSubscriptionFailure.Unavailable, FreeSubscriptionFailure.NotEligible,
                        FreeSubscriptionFailure.Invalid, FreeSubscriptionFailure.Expired -> view.showNoNetwork()
                        FreeSubscriptionFailure.Server -> view.showServerError()
                    }
                }
            }
            // This clears the flag once getFreeSubscription has returned. The UI tasks launched
            // above may not have run yet.
            freeSubscriptionInProgress = false
        }
    }

    private fun addBookWithPromo(book: Book, promoCode: String?, adapterItem: ScreenContract) {
        if (promoInProgress) return
        promoInProgress = true
        ManagerRegistry.getStoreManager().addBook(book, promoCode, { fail ->
            when (fail) {
                NoSubscription -> view.showNoSubscription()
                EmptyState -> view.showSignIn()
                NoneItem -> view.showUnavailable()
                PromoExpired -> view.showPromoExpired()
                AlreadyPurchased -> view.showAlreadyOwned()
                QuotaExceeded -> view.showQuotaExceeded()
                PromoNotFound -> view.showPromoNotFound()
                CommonError -> view.showCommonErrorMessage()
                ServerError -> view.showServerError()
                RegionBlocked -> view.showRegionBlocked()
                is FailReason.Ratio -> {
                    if (!book.isFreeLimitedTime) {
                        val priceItem = adapterItem as? PriceAdapterItem
                        if (priceItem != null && priceItem.price > 0) {
                            book.setBuyingPrice(StringUtils.orDefault(fail.value, book.buyingPrice))
                            priceItem.oldPrice = priceItem.price
                            priceItem.price = fail.value
                            adapterItem.refresh()
                        }
                    }
                    view.hideSnackbar()
                }
            }
            promoInProgress = false
        }, { action ->
            when (action) {
                is ConfirmPurchase -> {
                    val packageBookIdList = book.packageBookIdList
                    val isPurchased = if (packageBookIdList.isNullOrEmpty()) {
                        ManagerRegistry.getStoreManager().isEnabled(book.bookId)
                    } else {
                        book.packageBookIdList.all { bookId -> ManagerRegistry.getStoreManager().isEnabled(bookId) }
                    }
                    view.showPurchaseConfirm(book, isPurchased, action.detail)
                }
                is ChooseSubscription -> view.showItemAt(book, action.subscriptions, action.freecard, action.coin)
                OpenBook -> view.openBook(book)
            }
            promoInProgress = false
        }, {
            val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
            val successDescription = ResourceUtils.getString(R.string.add_book_success_description)
            // Bundles get the plain alert. A single book gets the alert tied to its item.
            if (!book.packageBookIdList.isNullOrEmpty()) {
                view.showAlert(successTitle, successDescription)
            } else {
                view.showAlert(successTitle, successDescription, book, adapterItem)
            }
            adapterItem.refresh()
            promoInProgress = false
        })
    }

    private fun checkBundle(book: Book, adapterItem: ScreenContract) {
        if (bundleInProgress) return
        bundleInProgress = true
        ManagerRegistry.getStoreManager().checkBundle(book.bookId) { packageBookIds ->
            bundleInProgress = false
            checkout(listOf(book), null, false, false, packageBookIds)
        }
    }

    private fun checkout(bookList: List<Book>, promoCode: String? = null, useMebAccount: Boolean = false,
                         isFlexiblePrice: Boolean = false, packageBookIds: List<Int> = emptyList()) {
        if (checkoutInProgress) {
            return
        }
        checkoutInProgress = true
        // The checkout is reported to Facebook and the progress view is shown before the
        // background payment starts.
        FacebookManager.initiateCheckout()
        view.showProgress()
        BackgroundScope.launchTask {
            ManagerRegistry.getStoreManager().payWithMebCoin(bookList, promoCode, useMebAccount, isFlexiblePrice, packageBookIds)
            // This is cleared on the background scope once payWithMebCoin returns. The presenter
            // hides no progress itself.
            checkoutInProgress = false
        }
    }
}
