/*
 * Receives a banner page click with its position and the page, which may be null.
 */
package unnamed

interface BannerPresenter {
    fun onPageClick(position: Int, page: BannerPage?)
}
