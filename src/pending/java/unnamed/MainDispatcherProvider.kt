/*
 * Supplies Dispatchers.Main, fixed once when the object is created.
 */
package unnamed
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MainDispatcherProvider : DispatcherProvider() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
