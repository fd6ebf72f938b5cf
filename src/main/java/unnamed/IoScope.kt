/*
 * A single shared TaskScope that runs its work on Dispatchers.IO.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

object IoScope : TaskScope(Dispatchers.IO)
