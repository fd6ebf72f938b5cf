package unnamed

/**
 * Marker interface with no members.
 * BasePresenter extends it; TagInfoAdapter holds the presenter it sets on a row binding as one.
 */
interface PresenterMarker
