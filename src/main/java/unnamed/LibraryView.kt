package unnamed

/**
 * A listener a shelf presenter's items are added to.
 */
interface LibraryView
