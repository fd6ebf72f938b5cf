package unnamed

/**
 * Index is passed straight to ViewMode.fromTypeData.
 */
fun fromIndex(index: Int): ViewMode =
    ViewMode.fromTypeData(index)
