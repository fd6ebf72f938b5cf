/*
 * Open subclass of DelegateBase that adds no members of its own.
 */
package unnamed

open class CommentActionDelegateBase : DelegateBase()
