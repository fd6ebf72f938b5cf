/*
 * DispatcherProvider whose dispatcher is the kotlinx Dispatchers.Main.
 */
package unnamed
import kotlinx.coroutines.Dispatchers

object Dispatchers2 : DispatcherProvider() {
    override val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
