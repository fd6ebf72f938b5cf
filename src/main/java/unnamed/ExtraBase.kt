/*
 * Declares an open subclass of EmptyBase that adds no members.
 */
package unnamed

open class ExtraBase : EmptyBase()
