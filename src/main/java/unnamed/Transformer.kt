/*
 * Base type for objects that map one nullable value to another.
 */
package unnamed

abstract class Transformer {
    abstract fun transform(value: Any?): Any?
}
