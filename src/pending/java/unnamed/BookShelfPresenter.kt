package unnamed

class BookShelfPresenter(
        private val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager2(),
        private val userManager: UserManager = ManagerRegistry.getUserManager2()
) : ViewPresenter<ManageButtonHost> {

    var view: ManageButtonHost? = null
        private set

    private fun reloadBooks() = view?.reloadBooks()

    private fun refreshShelf() = view?.refreshBooks()

    /**
     * Shows the refreshed view while editing, and otherwise only hides the loading indicator.
     */
    private fun observeBooks() {
        myBookManager.isEditing
                .ifTrueGet { view?.refreshView() }
                .orElseGet { view?.hideLoading() }
    }

    override fun attachView(view: ManageButtonHost) {
        this.view = view
        observeBooks()
    }

    /**
     * The selection observer is registered only while the option menu button is enabled.
     */
    override fun setupOptionMenu() {
        view
                ?.toolbarViewModel
                ?.optionMenuButtonEnabled
                ?.takeIf { enabled -> enabled.get() }
                ?.let {
                    view?.observeSelection { menu ->
                        val handled = this@BookShelfPresenter.view?.optionMenuHandler?.handleMenuItem(menu) ?: false
                        val itemFilter = this@BookShelfPresenter.view as? ItemFilter
                        if (!handled && menu is MyShelfOption && itemFilter != null) {
                            itemFilter.matches(menu)
                        }
                    }
                }
    }

    override fun detachView() {
        view = null
    }

    override fun onResume() {
        view?.refreshBooks()
    }

    override fun onStart() {
        // Event handlers tagged RD0 receive bus events only between onStart and onDestroy.
        subscribeBus(this)
    }

    override fun onDestroy() {
        unsubscribeBus(this)
    }

    /**
     * The view refresh happens before the login check, so it also runs for logged-out users.
     */
    fun syncBooks(myShelfUpdate: Boolean) {


        if (myShelfUpdate) view?.refreshView()
        // Syncing requires a logged-in user.
        if (!userManager.isLoggedIn) return
        myBookManager.sync(true) { result ->
            result.fold(
                    { failure ->
                        view?.hideLoading()
                        when (failure) {
                            SyncError.Offline -> view?.showOfflineMessage()
                            is SyncError.Failed -> view?.showErrorMessage("Sync failed: ${failure.message}")
                            is SyncError.Unknown -> Unit
                        }
                    },
                    { successResult ->
                        if (successResult.isSucceeded)
                            view?.refreshView()
                        else {
                            view?.hideLoading()
                            // The shelf is refreshed straight away, and again when the conflict
                            // dialog finishes.
                            if (myShelfUpdate) reloadBooks()
                            (successResult.failure as? SyncResult.CollectionChanges)?.let { failureResult ->
                                view?.showConflictDialog(failureResult) {
                                    refreshShelf()
                                }
                            }

                            refreshShelf()
                        }

                    }
            )
        }
    }

    override fun onStateChanged(data: TypedValue2) {
        // Only Loading states are acted on; with no sync requested, a reload happens only when
        // syncAll is set.
        if (data.type == ViewState2.Loading) {
            view?.showLoading()
            (data.value as? MyShelfUriParts)?.let { uriParts ->
                if (uriParts.isSyncRequested) syncBooks(uriParts.syncAll)
                else if (uriParts.syncAll) {
                    reloadBooks()
                    refreshShelf()
                }
            }
        }
    }

    @RD0
    fun onCollectionBookMovedEvent(event: EmptyMarker) {
        view?.refreshBooks(forceReload = false)
    }

    @RD0
    fun onCollectionCreated(event: CollectionHolder) {
        view?.refreshBooks(false, false)
    }

    @RD0
    fun onCollectionDeleteEvent(event: CollectionDeleteEvent) {
        view?.refreshBooks(forceReload = false, showProgress = false)
    }


    @RD0
    fun onCollectionUpdateFromSyncEvent(event: CollectionUpdateFromSyncEvent) {
        view?.refreshBooks(false, false)
    }

    @RD0
    fun onReceivedSyncEvent(event: PullToRefreshEvent) {
        // Events arriving while no view is attached are dropped, including any pending refresh.
        view ?: return
        when (event.state) {
            SyncState.ReadyState -> Unit
            SyncState.IdleState -> view?.hideLoading()
            is SyncState.RangeState -> {
                // A zero total means the range is finished, so the view is refreshed rather than
                // showing a counter.
                if ((event.state as SyncState.RangeState).second > 0) {
                    view?.showMessage("Updating (${(event.state as SyncState.RangeState).first}/${(event.state as SyncState.RangeState).second})...Please wait.")
                } else {
                    view?.refreshView()
                }
            }
            is SyncState.ProgressState -> {
                if ((event.state as SyncState.ProgressState).value > 0) {
                    view?.showMessage("Syncing books...${(event.state as SyncState.ProgressState).value} books received.")
                }
            }
        }
        // This refresh follows any state message, whatever the state was.
        if (event.shouldRefresh) {
            view?.refreshBooks(forceReload = event.force)
        }
    }


    @RD0
    fun onReceivedMyCloudEvent(event: BookActionRequest) {
        // Only move requests cause a refresh.
        if (event.type is BookActionRequest.ActionType.Move) {
            view?.refreshBooks(false)
        }
    }
}
