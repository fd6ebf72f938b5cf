/*
 * A single shared token error value for the wish list, built on AbstractSyncBase.
 */
package unnamed

object WishListTokenError : AbstractSyncBase()
