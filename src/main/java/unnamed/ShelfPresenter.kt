package unnamed

/**
 * The Shelf tab's presenter as its container and toolbar use it.
 */
interface ShelfPresenter : ViewPresenter<ManageButtonHost> {
    fun navigate(uri: ViewStateValue)
}
