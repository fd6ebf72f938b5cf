package unnamed

/**
 * Index is passed straight to ViewMode.fromValue.
 */
fun fromIndex(index: Int): ViewMode =
    ViewMode.fromValue(index)
