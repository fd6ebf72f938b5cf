/*
 * A shared TaskScope that runs its work on the Default dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

object BackgroundScope : TaskScope(Dispatchers.Default)
