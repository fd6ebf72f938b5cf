/*
 * Declares an empty sealed base type whose subclasses must share this package and module.
 */
package unnamed

sealed class BaseEntity
