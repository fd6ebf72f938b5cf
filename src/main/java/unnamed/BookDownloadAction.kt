package unnamed

/**
 * A local-first download flow and whether the book is a sample, for the network fallback.
 */
class BookDownloadAction(val flow: DownloadBookFlow, val cached: Boolean)
