/*
 * One shared instance of BaseHolder2 that adds no members.
 */
package unnamed

object EmptyTaskContext : BaseHolder2()
