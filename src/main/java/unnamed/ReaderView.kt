package unnamed

/**
 * Reader screen callbacks for night mode and reloading.
 */
interface ReaderView : ActionListener {
    fun setNightMode(enabled: Boolean)

    fun reload()
}
