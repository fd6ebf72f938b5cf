/*
 * A marker interface that adds no members to PickedCommentCacheItemPresenter.
 */
package unnamed

interface LifecycleScoped : PickedCommentCacheItemPresenter
