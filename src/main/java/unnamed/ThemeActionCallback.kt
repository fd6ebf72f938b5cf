/*
 * A no-argument callback that tells its theme the image has downloaded.
 */
package unnamed

class ThemeActionCallback(private val theme: Platform) : () -> Unit {
    override fun invoke() {
        theme.onImageDownloaded()
    }
}
