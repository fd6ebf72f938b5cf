package unnamed

/**
 * One page of a banner: its title and the model a click hands back to the presenter.
 */
class BannerPage(val title: String?, val data: Any?)
