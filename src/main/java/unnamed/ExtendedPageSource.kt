package unnamed

/**
 * Marker type adding nothing to BookItemPresenter.
 */
interface ExtendedPageSource : BookItemPresenter
