package unnamed

/**
 * Events that the hosting view reports back to its controller.
 */
interface ViewCallbacks{
    fun onShow()
    fun onHide()
    fun onZoom()
    fun onOpenUrl(url: String)
    fun onRefresh()
    fun onOpenAll()
    fun onError(error: String)
}
