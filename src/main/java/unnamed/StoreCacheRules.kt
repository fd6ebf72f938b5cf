package unnamed

/**
 * Which conditions a store list page offers: "you may also like" needs the feature on and a page
 * of the whole store or of a category group, where the user's interests apply.
 */
object StoreCacheRules {
    fun canShowYouMayAlsoLike(pageCache: PageCacheType): Boolean =
        !FeatureFlags.instance.isYouMayAlsoLikeDisabled() &&
                (pageCache == PageCacheType.ALL || pageCache == PageCacheType.CATEGORY_GROUP_ID)
}
