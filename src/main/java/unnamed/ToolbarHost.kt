/*
 * Exposes a toolbar binding of type AdvanceSearchTabState and a refresh callback.
 */
package unnamed

interface ToolbarHost {

    val toolbarBinding: AdvanceSearchTabState

    fun onRefresh()

}
