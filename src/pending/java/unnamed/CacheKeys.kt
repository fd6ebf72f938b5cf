package unnamed

object CacheKeys {
    @JvmStatic
    fun buildCacheKey(categoryGroupId: Int) = "${AppEnvironment.getUserManager2().userInfo?.userName}_${categoryGroupId}"
}
