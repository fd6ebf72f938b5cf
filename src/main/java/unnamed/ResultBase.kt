/*
 * Base result type whose only case here is the Empty singleton.
 */
package unnamed

abstract class ResultBase {
    object Empty : ResultBase()
}
