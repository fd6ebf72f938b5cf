package unnamed

object CacheKeys {
    @JvmStatic
    fun buildCacheKey(categoryGroupId: Int) = "${ManagerRegistry.getUserManager2().userInfo?.userName}_${categoryGroupId}"
}
