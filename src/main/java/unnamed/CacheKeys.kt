/*
 * Builds a cache key from the current user's name and a category group id, joined by an
 * underscore.
 */
package unnamed

object CacheKeys {
    @JvmStatic
    fun buildCacheKey(categoryGroupId: Int) = "${ManagerRegistry.getUserManager().userInfo?.userName}_${categoryGroupId}"
}
