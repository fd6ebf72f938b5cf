package unnamed

/**
 * Zoom levels:
 * 50%, 75%, 100% (origin), 125%, 150%, 175%, 200%, 250%, 300%
 */
val zoomLevels = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f, 2.5f, 3f)
