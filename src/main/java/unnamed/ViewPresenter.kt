/*
 * Contract for a presenter bound to a view of type V: attach and detach, lifecycle hooks, the
 * option menu and state updates.
 */
package unnamed

interface ViewPresenter<V> {
    fun attachView(view: V)
    fun detachView()
    fun setupOptionMenu()
    fun onResume()
    fun onStart()
    fun onDestroy()
    fun onStateChanged(data: ViewStateValue)
}
