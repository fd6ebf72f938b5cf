/*
 * Stores values in a fixed array with one cursor that both push and pop advance, so call reset
 * before popping to read values back in push order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ValueStack(val context: CoroutineContext, stackSize: Int) {
    private val slots = arrayOfNulls<Any>(stackSize)
    private var index = 0
    fun reset() { index = 0 }
    fun pop(): Any? = slots[index++]
    fun push(value: Any?) { slots[index++] = value }
}
