/*
 * A TypedObject that also reports a Class through getTargetClass.
 */
package unnamed

interface TargetClassProvider: TypedObject {
    fun getTargetClass(): Class<*>
}
