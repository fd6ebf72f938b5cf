package unnamed

/**
 * Lifecycle and data entry points for a view's presenter.
 */
interface ViewPresenter {
    fun onDestroy()
    fun start()
    fun reset()
    fun refreshView()
    fun load()
    fun setHost(host: ManageButtonHost?)
    fun setData(data: TypedValue2?)
}
