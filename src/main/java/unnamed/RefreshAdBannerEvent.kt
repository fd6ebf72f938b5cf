package unnamed

/**
 * Asks every store tab to load its banners again.
 */
class RefreshAdBannerEvent
