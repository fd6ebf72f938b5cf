package unnamed

/** The web pages' title bar: back button and title, no action menu. */
class ActionBarViewModelDefault : ActionBarViewModel(0)
