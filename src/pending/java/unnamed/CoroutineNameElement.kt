/*
 * Coroutine context element carrying a name; its companion is the key, and toString prints
 * CoroutineName(name).
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class CoroutineNameElement(
        val name: String
) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CoroutineNameElement>

    override fun toString(): String = "CoroutineName($name)"
}
