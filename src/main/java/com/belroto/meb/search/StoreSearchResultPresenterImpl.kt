package com.belroto.meb.search

import unnamed.AppConfig
import unnamed.BaseComponent
import unnamed.OpenBookFailure as BaseState
import unnamed.BookItem
import unnamed.BookStoreApi
import unnamed.BookSubscription
import unnamed.BookSubscriptionPackageSelection
import unnamed.BorrowExpired as DefaultPlaceholder
import unnamed.PromotionExpired as DefaultRequest
import unnamed.DefaultState3
import unnamed.BookUnavailable as DismissAction
import unnamed.UnavailableFailure as DismissFailure
import unnamed.NotLoggedIn as DismissReason
import unnamed.AdultOnlyFailure as EmptySearchResult
import unnamed.AdultOnlyMeasure
import unnamed.ChooseFileType as EmptyState2
import unnamed.PdfReader as EmptyStateTwo
import unnamed.AudioReader as EmptyTaskContext
import unnamed.PromoNotFoundFailure as FiltersAction
import unnamed.BlockedFailure as IgnoredFailure
import unnamed.ManagerRegistry
import unnamed.UnavailableMeasure as MenuAction
import unnamed.NetworkFailure
import unnamed.NoSubscription
import unnamed.PromoUsedFailure
import unnamed.NoneAction
import unnamed.EpubReader as NoneItem
import unnamed.LibraryLoanExpired as NullDestination
import unnamed.NoConnection as NullOptionState
import unnamed.RequireFlexiblePriceAction as PlayAction
import unnamed.StoreSearchResultView
import unnamed.ConfirmLargeDownload as RemoveAction
import unnamed.ResultBase
import unnamed.CancelledFailure as RetryFailure
import unnamed.RentalExpired as ShowBookListAction
import unnamed.ShowExtendSubscription as ShowSpanAction
import unnamed.ShowSubscriptionPackage
import unnamed.Success as SuccessResult

/**
 * Presenter for store search result cells. Every store or book-manager call first sets the item's
 * loading flag and each callback clears it, so a path that skips the reset leaves the cell
 * spinning.
 */
class StoreSearchResultPresenterImpl(private val storeManager: BookStoreApi) : StoreSearchResultPresenter {

    /**
     * Nullable so callbacks that arrive after clearView are dropped instead of reaching a detached
     * view.
     */
    private var view: StoreSearchResultView? = null
    override fun onClickBook(item: BookItem) {
        view?.onTrackUpdated(item)
    }

    override fun onClickBuy(item: BookItem) {
        purchase(item)
    }

    /**
     * Same as opening normally, but with mobile-data use confirmed.
     */
    override fun onClickConfirmToDownloadWithMobileData(item: BookItem) {
        onClickOpen(item, true)
    }

    override fun onClickFree(item: BookItem) {
        item.loadingState.isLoading = true
        // The status callback clears the loading flag after any status, including NetworkFailure,
        // which shows nothing.
        storeManager.addBookToCart(item.book,
            null,
            { status ->
                when (status) {
                    AdultOnlyMeasure, PromoUsedFailure -> {
                        view?.onBackPressed()
                    }
                    NoSubscription -> {
                        view?.dismissDialog()
                    }
                    MenuAction -> {
                        view?.showMenu()
                    }

                    FiltersAction -> {
                        view?.showFilters()
                    }

                    NoneAction -> {
                        view?.showEmptyState()
                    }

                    NetworkFailure -> {
                    }
                    else -> {}
                }
                item.loadingState.isLoading = false
            },
            EmptyActionHandler,
            {
                item.release()
                item.loadingState.isLoading = false
                view?.onTrackFavorited(item)
            })

    }

    override fun onClickOpen(item: BookItem, mobileNetwork: Boolean) {
        item.loadingState.isLoading = true
        // Opening goes through the shared book manager, not the injected store manager.
        ManagerRegistry.myBookManager.requestOpenBook(item.book,
            mobileNetwork,
            { status ->
                when (status) {
                    DismissAction -> {
                        view?.dismissDialog()
                    }
                    NullOptionState -> {
                    }
                    DismissReason -> {
                    }
                    is BaseState -> when (status) {
                        DefaultRequest -> {
                            view?.onRepeatModeChanged(item.bookId)
                        }
                        DefaultPlaceholder -> {
                            view?.showMenu()
                        }
                        ShowBookListAction -> {
                            view?.showBookList()
                        }
                        NullDestination -> {
                            view?.hideEmptyState()
                        }
                        else -> {}
                    }
                }
                item.loadingState.isLoading = false
            },
            { error ->
                when (error) {
                    RemoveAction -> view?.onTrackRemoved(item)
                    EmptyState2 -> view?.onTrackReordered(item)
                    else -> {}
                }
                item.loadingState.isLoading = false
            },
            { success ->
                when (success) {
                    EmptyStateTwo -> {
                        view?.onTrackChanged(item)
                    }

                    NoneItem -> {
                        view?.onTrackAdded(item)
                    }

                    EmptyTaskContext -> {
                        view?.onTrackShared(item)
                    }
                }
                item.loadingState.isLoading = false
            })
    }

    override fun onClickRestore(item: BookItem) {
        item.loadingState.isLoading = true
        // On success only the retry UI is hidden; the item is not released.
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
        purchase(item, BookSubscriptionPackageSelection(selectedIndex, subscription))
    }

    fun setView(view: StoreSearchResultView) {
        this.view = view
    }

    fun clearView() {
        this.view = null
    }

    /**
     * Same purchase path as onClickSubscription, but the selection is built with the extra true
     * flag.
     */
    override fun onBindItem(item: BookItem, subscription: BookSubscription, selectedIndex: Int) {
        purchase(item, BookSubscriptionPackageSelection(selectedIndex, subscription, true))
    }

    /**
     * With no selection, or a selection at index 0, the book goes through buyBook; any index above
     * 0 goes through previewBook. For example, selectedIndex 2 previews, while 0 buys.
     */
    private fun purchase(item: BookItem,
                         packageSelection: BookSubscriptionPackageSelection? = null) {
        item.loadingState.isLoading = true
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
     * Failure statuses not listed here, such as IgnoredFailure, produce no view call; the caller
     * still clears the loading flag.
     */
    private fun handleFailure(item: BookItem, status: ResultBase) {
        when (status) {
            DefaultState3 -> {
                view?.onTrackSkipped(item)
            }
            EmptySearchResult -> {
                view?.onBackPressed()
            }
            DismissFailure -> {
                view?.dismissDialog()
            }
            RetryFailure -> {
                // The last argument is true only when playback is not disabled in AppConfig.
                view?.onTrackStateChanged(item, true, !AppConfig.isPlaybackDisabled)
            }
            IgnoredFailure -> {
            }
        }
    }

    /**
     * Actions that match no branch are ignored.
     */
    private fun handleAction(item: BookItem, action: BaseComponent) {
        when (action) {
            PlayAction -> {
                view?.onTrackPrepared(item, !AppConfig.isPlaybackDisabled)
            }

            is ShowSubscriptionPackage -> {
                view?.onTrackQueued(item, action.subscription)
            }

            is ShowSpanAction -> {
                view?.onTrackProgress(item, action.subscription, action.subsIndex, action.issueLeft)
            }
        }
    }

    /**
     * Success always reports the false state flag, whereas RetryFailure reports true, and releases
     * the item after notifying the view.
     */
    private fun handleSuccess(item: BookItem, success: SuccessResult) {
        view?.onTrackStateChanged(item, false, !AppConfig.isPlaybackDisabled)
        item.release()
    }

}
