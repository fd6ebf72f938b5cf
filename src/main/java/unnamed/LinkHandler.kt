package unnamed

/**
 * Carries out the share dialog's choices: sharing a book on Facebook, or opening a share URL.
 */
interface LinkHandler {
    fun shareOnFacebook(bookName: String, bookId: String)

    fun openShareUrl(url: String)
}
