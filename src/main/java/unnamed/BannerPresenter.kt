package unnamed

/**
 * Told which banner page was tapped.
 */
interface BannerPresenter {
    fun onPageClick(position: Int, page: BannerPage?)
}
