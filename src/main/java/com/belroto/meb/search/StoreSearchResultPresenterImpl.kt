/*
 * Turns clicks on book items into requests to the store API or the book manager, and maps each
 * callback result to one call on the attached view. The view is held as a nullable field set by
 * setView and cleared by clearView, and every view call uses a safe call, so results that arrive
 * after clearView reach no view. Every click handler except onClickBook sets
 * item.loadingState.isLoading before its request, and each callback shown resets it. Purchases and
 * subscription choices all go through purchase, which shares handleFailure, handleAction and
 * handleSuccess between its buy and free paths.
 */
package com.belroto.meb.search

import unnamed.AppConfig
import unnamed.RequiredAction
import unnamed.OpenBookFailure
import unnamed.BookItem
import unnamed.BookStoreApi
import unnamed.BookSubscription
import unnamed.BookSubscriptionPackageSelection
import unnamed.BorrowExpired
import unnamed.PromotionExpired
import unnamed.LoginRequiredFailure
import unnamed.BookUnavailable
import unnamed.UnavailableFailure
import unnamed.NotLoggedIn
import unnamed.AdultOnlyFailure
import unnamed.AdultOnlyFreeBookFailure
import unnamed.ChooseFileType
import unnamed.PdfReader
import unnamed.AudioReader
import unnamed.PromoNotFoundFailure
import unnamed.BlockedFailure
import unnamed.ManagerRegistry
import unnamed.UnavailableFreeBookFailure
import unnamed.NetworkFailure
import unnamed.NoSubscription
import unnamed.PromoUsedFailure
import unnamed.HasBookAlreadyFailure
import unnamed.EpubReader
import unnamed.LibraryLoanExpired
import unnamed.NoConnection
import unnamed.RequireFlexiblePriceAction
import unnamed.StoreSearchResultView
import unnamed.ConfirmLargeDownload
import unnamed.ResultBase
import unnamed.CancelledFailure
import unnamed.RentalExpired
import unnamed.ShowExtendSubscription
import unnamed.ShowSubscriptionPackage
import unnamed.Success as SuccessResult

class StoreSearchResultPresenterImpl(private val storeManager: BookStoreApi) : StoreSearchResultPresenter {

    /**
     * Null until setView is called and again after clearView; callbacks can run in either state.
     */
    private var view: StoreSearchResultView? = null
    override fun onClickBook(item: BookItem) {
        view?.openBookDetailPage(item)
    }

    override fun onClickBuy(item: BookItem) {
        purchase(item)
    }

    /**
     * Repeats the open request with mobileNetwork set to true, after the user has agreed to
     * download over mobile data.
     */
    override fun onClickConfirmToDownloadWithMobileData(item: BookItem) {
        onClickOpen(item, true)
    }

    override fun onClickFree(item: BookItem) {
        item.loadingState.isLoading = true
        // The second argument is always null here, and required actions go to EmptyActionHandler,
        // so they produce no view call from this presenter.
        storeManager.addBookToCart(item.book,
            null,
            { status ->
                when (status) {
                    // Both statuses share one branch and lead to the same view call.
                    AdultOnlyFreeBookFailure, PromoUsedFailure -> {
                        view?.onBackPressed()
                    }
                    NoSubscription -> {
                        view?.dismissDialog()
                    }
                    UnavailableFreeBookFailure -> {
                        view?.showMenu()
                    }

                    PromoNotFoundFailure -> {
                        view?.showFilters()
                    }

                    HasBookAlreadyFailure -> {
                        view?.showEmptyState()
                    }

                    // NetworkFailure and any unlisted status make no view call, but still reach
                    // the reset of the loading flag below.
                    NetworkFailure -> {
                    }
                    else -> {}
                }
                item.loadingState.isLoading = false
            },
            EmptyActionHandler,
            {
                // On success the item is released before the flag is cleared and the view is told
                // through onTrackFavorited.
                item.release()
                item.loadingState.isLoading = false
                view?.onTrackFavorited(item)
            })

    }

    override fun onClickOpen(item: BookItem, mobileNetwork: Boolean) {
        item.loadingState.isLoading = true
        ManagerRegistry.myBookManager.requestOpenBook(item.book,
            mobileNetwork,
            { status ->
                when (status) {
                    // The plain statuses are matched first; only a status that is an
                    // OpenBookFailure falls into the nested when.
                    BookUnavailable -> {
                        view?.dismissDialog()
                    }
                    NoConnection -> {
                    }
                    NotLoggedIn -> {
                    }
                    is OpenBookFailure -> when (status) {
                        PromotionExpired -> {
                            view?.onRepeatModeChanged(item.bookId)
                        }
                        BorrowExpired -> {
                            view?.showMenu()
                        }
                        RentalExpired -> {
                            view?.showBookList()
                        }
                        LibraryLoanExpired -> {
                            view?.hideEmptyState()
                        }
                        else -> {}
                    }
                }
                item.loadingState.isLoading = false
            },
            { error ->
                when (error) {
                    // The second callback carries choices the user must make; for either of these
                    // two the view gets the item, and other values only clear the flag.
                    ConfirmLargeDownload -> view?.onTrackRemoved(item)
                    ChooseFileType -> view?.onTrackReordered(item)
                    else -> {}
                }
                item.loadingState.isLoading = false
            },
            { success ->
                when (success) {
                    // The reader type picks the view call; the when has no else branch, so an
                    // unmatched value makes no call but still clears the flag.
                    PdfReader -> {
                        view?.onTrackChanged(item)
                    }

                    EpubReader -> {
                        view?.onTrackAdded(item)
                    }

                    AudioReader -> {
                        view?.onTrackShared(item)
                    }
                }
                item.loadingState.isLoading = false
            })
    }

    override fun onClickRestore(item: BookItem) {
        item.loadingState.isLoading = true
        // Unlike the other requests this one takes the book id, not the book; the first callback
        // calls hideRetry, the second releases the item.
        storeManager.restoreBook(item.bookId,
            {
                view?.hideRetry()
                item.loadingState.isLoading = false
            },
            {
                item.release()
                item.loadingState.isLoading = false
            })
    }

    override fun onClickSubscription(item: BookItem, subscription: BookSubscription, selectedIndex: Int) {
        // The selected index is passed through unchanged, so its value decides in purchase between
        // buyBook and getFreeBook.
        purchase(item, BookSubscriptionPackageSelection(selectedIndex, subscription))
    }

    fun setView(view: StoreSearchResultView) {
        this.view = view
    }

    fun clearView() {
        this.view = null
    }

    override fun onClickContinueSubscription(item: BookItem, subscription: BookSubscription, selectedIndex: Int) {
        // The extra true argument is the only difference from onClickSubscription.
        purchase(item, BookSubscriptionPackageSelection(selectedIndex, subscription, true))
    }

    /**
     * With no selection, or a selection at index 0, the book goes through getFreeBook; any index above
     * 0 goes through buyBook. For example, selectedIndex 2 previews, while 0 buys.
     */
    private fun purchase(item: BookItem,
                         packageSelection: BookSubscriptionPackageSelection? = null) {
        item.loadingState.isLoading = true
        // Traced through the code: onClickBuy passes no selection, so getFreeBook runs with false
        // as its second argument; a selection with index 0 runs getFreeBook with true; a selection
        // with index 3 runs buyBook with that selection.
        if (packageSelection != null && packageSelection.selectedIndex > 0) {
            storeManager.buyBook(item.book,
                packageSelection,
                { error ->
                    handleFailure(item, error)
                    item.loadingState.isLoading = false
                },
                { action ->
                    handleAction(item, action)
                    item.loadingState.isLoading = false
                },
                { success ->
                    handleSuccess(item, success)
                    item.loadingState.isLoading = false
                })
        } else {
            // The second argument records whether any selection was given; the third is always
            // false from this presenter.
            storeManager.getFreeBook(item.book,
                packageSelection != null,
                false,
                { error ->
                    handleFailure(item, error)
                    item.loadingState.isLoading = false
                },
                { action ->
                    handleAction(item, action)
                    item.loadingState.isLoading = false
                },
                { success ->
                    handleSuccess(item, success)
                    item.loadingState.isLoading = false
                })
        }
    }

    /**
     * Failure statuses not listed here, such as BlockedFailure, produce no view call; the caller
     * still clears the loading flag.
     */
    private fun handleFailure(item: BookItem, status: ResultBase) {
        // A when used as a statement over ResultBase, so values not listed need no else branch and
        // fall through silently.
        when (status) {
            LoginRequiredFailure -> {
                view?.onTrackSkipped(item)
            }
            AdultOnlyFailure -> {
                view?.onBackPressed()
            }
            UnavailableFailure -> {
                view?.dismissDialog()
            }
            CancelledFailure -> {
                // Besides the item, passes true and the negation of AppConfig.isPlaybackDisabled,
                // so the last argument is false while playback is disabled.
                view?.onTrackStateChanged(item, true, !AppConfig.isPlaybackDisabled)
            }
            BlockedFailure -> {
            }
        }
    }

    private fun handleAction(item: BookItem, action: RequiredAction) {
        when (action) {
            // This action is matched by equality, while the two below are type checks, which lets
            // their subscription, subsIndex and issueLeft fields be read through the smart cast.
            RequireFlexiblePriceAction -> {
                view?.onTrackPrepared(item, !AppConfig.isPlaybackDisabled)
            }

            is ShowSubscriptionPackage -> {
                view?.onTrackQueued(item, action.subscription)
            }

            is ShowExtendSubscription -> {
                view?.onTrackProgress(item, action.subscription, action.subsIndex, action.issueLeft)
            }
        }
    }

    /**
     * Success always reports the false state flag, whereas CancelledFailure reports true, and releases
     * the item after notifying the view.
     */
    private fun handleSuccess(item: BookItem, success: SuccessResult) {
        // The view is notified with the item before release is called on it.
        view?.onTrackStateChanged(item, false, !AppConfig.isPlaybackDisabled)
        item.release()
    }

}
