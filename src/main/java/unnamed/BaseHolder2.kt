/*
 * Empty abstract class with no members; only subclasses can be instantiated.
 */
package unnamed

abstract class BaseHolder2
