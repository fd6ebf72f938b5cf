package unnamed

/**
 * An item of the pages UserManager.loadPageData hands back.
 */
class PageItem
