/*
 * Memberless singleton object; all references share one instance.
 */
package unnamed

object EmptyHolder4
