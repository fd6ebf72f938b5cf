package unnamed

/**
 * What the book detail pager's retry page shows: the reason the page could not be loaded.
 */
class BookDetailTapToRetryFragmentViewModel(val message: String)
