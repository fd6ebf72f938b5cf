package unnamed

/**
 * The search screen's keyword search; confirming the search field (the keyboard's search key)
 * searches its text.
 */
interface SearchBookCallback : SearchListener {

    fun search(text: String)

    override fun onConfirm(text: String) = search(text)
}
