/*
 * Open subclass of CommentActionDelegateBase that adds no members.
 */
package unnamed

internal open class DefaultPagerItem : CommentActionDelegateBase()
