/*
 * A single object whose toString matches the standard library Unit's.
 */
package unnamed

public object Unit {
    override fun toString() = "kotlin.Unit"
}
