package unnamed

/**
 * Marks a screen's presenter.
 */
interface BasePresenter : PresenterMarker
