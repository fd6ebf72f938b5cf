package unnamed

/**
 * One page of the banner carousel: its title and the banner it opens.
 */
class BannerPage(val title: String, val data: Any?)
