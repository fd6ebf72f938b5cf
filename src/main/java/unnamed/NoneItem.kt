/*
 * Singleton subclass of BaseHolder2 with no members of its own.
 */
package unnamed

object NoneItem : BaseHolder2()
