package unnamed

/**
 * A failure that carries nothing of its own.
 * StoreSearchResultPresenterImpl answers it with the log-in-to-buy dialog.
 */
object LoginRequiredFailure: ResultBase()
