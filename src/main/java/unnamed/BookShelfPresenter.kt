/*
 * Connects a bookshelf screen (ManageButtonHost) to the book and user managers. It holds a
 * nullable view that attachView sets and detachView clears, and UI calls go through that
 * reference, so calls that arrive after detachView do nothing on screen. Lifecycle callbacks,
 * navigation states and bus events all lead to a few view refresh calls. A Loading state can start
 * syncBooks, whose callback turns sync failures into error messages and conflicting collection
 * edits into a conflict dialog. Sync progress events become status messages.
 */
package unnamed

import com.belroto.meb.R
import org.greenrobot.eventbus.Subscribe

class BookShelfPresenter(
        private val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager(),
        private val userManager: UserManager = ManagerRegistry.getUserManager()
) : ShelfPresenter {

    /**
     * Only attachView and detachView change this reference.
     */
    var view: ManageButtonHost? = null
        private set

    private fun reloadBooks() = view?.reload()

    private fun refreshShelf() = view?.refreshViewModels(true, false, true)

    /**
     * Called on attach: a full refreshViewModels(true, true, true) while a sync is running,
     * otherwise only refreshData.
     */
    private fun observeBooks() {
        myBookManager.isSyncing()
                .ifTrueGet { view?.refreshViewModels(true, true, true) }
                .orElseGet { view?.refreshData() }
    }

    override fun attachView(view: ManageButtonHost) {
        this.view = view
        observeBooks()
    }

    /**
     * Installs a listener only when optionMenuButtonEnabled holds true. The listener reads the
     * view when a click happens, not at setup.
     */
    override fun setupOptionMenu() {
        view
                ?.viewModel
                ?.optionMenuButtonEnabled
                ?.takeIf { enabled -> enabled.get() }
                ?.let {
                    view?.setOptionMenuListener { menu ->
                        val handled = (this@BookShelfPresenter.view?.getCurrentPageFragment() as? ShelfItemSelectable)?.onMenuItemSelected(menu) ?: false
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
        refreshShelf()
    }

    override fun onStart() {
        // Event handlers tagged Subscribe receive bus events only between onStart and onDestroy.
        subscribeBus()
    }

    override fun onDestroy() {
        unsubscribeBus()
    }

    /**
     * myShelfUpdate adds an early full refresh and, on a failed sync result, a reload. A
     * logged-out user gets only that early refresh and no sync.
     */
    fun syncBooks(myShelfUpdate: Boolean) {


        if (myShelfUpdate) view?.refreshViewModels(true, true, true)
        if (!userManager.isLoggedIn()) return
        myBookManager.sync(true) { result ->
            result.fold(
                    { failure ->
                        view?.refreshData()
                        // refreshData has already run. Unknown errors show no message.
                        when (failure) {
                            SyncError.Offline -> view?.showErrorMessage(StringUtils.getLocalizedString(R.string.shelf_sync_offline))
                            is SyncError.Failed -> view?.showErrorMessage("Sync failed: ${failure.message}")
                            is SyncError.Unknown -> Unit
                        }
                    },
                    { successResult ->
                        if (successResult.isSucceeded)
                            view?.refreshViewModels(true, true, true)
                        else {
                            // A result that did not succeed still refreshes data. For
                            // CollectionChanges it also shows the conflict dialog, which refreshes
                            // the shelf again when its callback runs.
                            view?.refreshData()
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

    override fun navigate(uri: ViewStateValue) = onStateChanged(uri)

    override fun onStateChanged(data: ViewStateValue) {
        // Only Loading states are acted on; with no sync requested, a reload happens only when
        // hasDownloadActivity is set.
        if (data.getType() == ShelfViewState.Loading) {
            // The loading flag is set even when the value is not MyShelfUriParts. For example,
            // hasShowAllTransaction true and hasDownloadActivity false lead to syncBooks(false),
            // with no early refresh.
            view?.viewModel?.loading?.value = true
            (data.getValue() as? MyShelfUriParts)?.let { uriParts ->
                if (uriParts.hasShowAllTransaction) syncBooks(uriParts.hasDownloadActivity)
                else if (uriParts.hasDownloadActivity) {
                    reloadBooks()
                    refreshShelf()
                }
            }
        }
    }

    /**
     * All four collection events make the same call as refreshShelf.
     */
    @Subscribe
    fun onCollectionBookMovedEvent(event: CollectionBookMovedEvent) {
        view?.refreshViewModels(true, false, true)
    }

    @Subscribe
    fun onCollectionCreated(event: CollectionCreatedEvent) {
        view?.refreshViewModels(true, false, true)
    }

    @Subscribe
    fun onCollectionDeleteEvent(event: CollectionDeleteEvent) {
        view?.refreshViewModels(true, false, true)
    }


    @Subscribe
    fun onCollectionUpdateFromSyncEvent(event: CollectionUpdateFromSyncEvent) {
        view?.refreshViewModels(true, false, true)
    }

    @Subscribe
    fun onReceivedSyncEvent(event: SyncStateChangedEvent) {
        // Events received while detached are ignored.
        view ?: return
        when (event.getState()) {
            SyncState.ReadyState -> Unit
            SyncState.IdleState -> view?.refreshData()
            is SyncState.RangeState -> {
                // For example, first 3 and second 10 show "Updating (3/10)...Please wait."; a
                // second of 0 gets a full refresh instead.
                if ((event.getState() as SyncState.RangeState).second > 0) {
                    view?.showMessage("Updating (${(event.getState() as SyncState.RangeState).first}/${(event.getState() as SyncState.RangeState).second})...Please wait.")
                } else {
                    view?.refreshViewModels(true, true, true)
                }
            }
            is SyncState.ProgressState -> {
                // A progress value of 0 shows nothing.
                if ((event.getState() as SyncState.ProgressState).value > 0) {
                    view?.showMessage("Syncing books...${(event.getState() as SyncState.ProgressState).value} books received.")
                }
            }
        }
        // This runs after the state handling and adds another refresh that passes the event's
        // forceRefresh flag.
        if (event.getNotifyUser()) {
            view?.refreshViewModels(true, event.getForceRefresh(), true)
        }
    }


    @Subscribe
    fun onReceivedMyCloudEvent(event: BookActionRequest) {
        // Only Move requests act here, and their third refresh argument is false, unlike the other
        // handlers.
        if (event.type is BookActionRequest.ActionType.Move) {
            view?.refreshViewModels(true, true, false)
        }
    }
}
