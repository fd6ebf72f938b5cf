/*
 * Single shared ResultBase instance that declares no members of its own.
 */
package unnamed

object EmptyBaseItem : ResultBase()
