package unnamed

import android.content.Context

/**
 * The application-wide state under the names the store code calls it; it lives in
 * GlobalVariables.
 */
object App {
    @JvmStatic
    fun getAppContext(): Context = GlobalVariables.getAppContext()

    fun requireAppContext(): Context = GlobalVariables.getAppContext()

    val isBlueStacks: Boolean get() = GlobalVariables.isBlueStacks == true

    fun markBookUnavailable(bookId: Int) = GlobalVariables.markBookUnavailable(bookId)
}
