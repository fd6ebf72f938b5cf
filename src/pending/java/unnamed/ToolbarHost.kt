package unnamed

/**
 * Implemented by screens that hand their toolbar binding out and can be told to refresh.
 */
interface ToolbarHost {

    fun getToolbarBinding(): AdvanceSearchViewModel

    fun onRefresh()

}
