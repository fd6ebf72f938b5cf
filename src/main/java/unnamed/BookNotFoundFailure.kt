package unnamed

/**
 * requestFreeBookViaWeb's failure for a book id that is invalid or not found.
 */
object BookNotFoundFailure: FreeBookFailure() {
    //no content
}
