package unnamed

/**
 * Lets the theme react once an image has been saved to its local path.
 */
class ThemeActionCallback(private val theme: AppTheme) : () -> Unit {
    override fun invoke() {
        theme.onImageDownloaded()
    }
}
