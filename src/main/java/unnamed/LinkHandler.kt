package unnamed

/**
 * Receives taps on links in rendered text and on back links.
 */
interface LinkHandler {
    fun onLink(url: String, text: String)

    fun onBackLink(link: String)
}
