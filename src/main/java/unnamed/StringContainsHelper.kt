/*
 * An abstract class with no members, so it cannot be instantiated.
 */
package unnamed

abstract class StringContainsHelper
