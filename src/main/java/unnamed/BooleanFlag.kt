/*
 * A read-only view of a boolean given at construction; nothing here reassigns it.
 */
package unnamed

class BooleanFlag(private var enabled: Boolean) {
    val isEnabled: Boolean
        get() = enabled
}
