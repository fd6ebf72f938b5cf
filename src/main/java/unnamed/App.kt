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

    val loggIsBlueStacks: Boolean get() = GlobalVariables.isBlueStacks == true

    fun loggD(bookId: Int) = GlobalVariables.markBookUnavailable(bookId)
}
