/*
 * Callback that receives a Downloader and its new position as a Double.
 */
package unnamed

interface PositionListener {
    fun onPositionChanged(loader: Downloader, position: Double)
}
