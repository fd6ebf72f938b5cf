/*
 * Sealed set of store section kinds, and every one reports the same id as
 * STORE_HORIZONTAL_RECYCLERVIEW. Anything keyed by getId therefore treats all sections alike, and
 * they differ only by identity.
 */
package unnamed

/**
 * The sections of a store tab, each a horizontal list of books; a shortcut section carries the id
 * of its category.
 */
sealed class CachePageType : ViewType() {
    override fun getId() = STORE_HORIZONTAL_RECYCLERVIEW.getId()

    object NEW_ENTRY_PAGE_TNUMBER : CachePageType()
    object PAID_PAGE_TNUMBER : CachePageType()
    object FREE_PAGE_TNUMBER : CachePageType()
    object PROMOTION_PAGE_TNUMBER : CachePageType()
    object MINI_BANNER_PAGE_TNUMBER : CachePageType()
    object MAGAZINE_PAGE_TNUMBER : CachePageType()
    object NON_FICTION_PAGE_TNUMBER : CachePageType()
    object RECOMMEND_PAGE_TNUMBER : CachePageType()
    object LIGHT_NOVEL_PAGE_TNUMBER : CachePageType()
    object CHAPTER_CARTOON_PAGE_TNUMBER : CachePageType()
    object AUDIO_FICTION_NEW_ENTRY_TNUMBER : CachePageType()
    object AUDIO_FICTION_BEST_SELLER_TNUMBER : CachePageType()
    object AUDIO_OTHER_NEW_ENTRY_TNUMBER : CachePageType()
    object AUDIO_OTHER_BEST_SELLER_TNUMBER : CachePageType()
    object SERIES_PAGE_TNUMBER : CachePageType()
    object REVIEW_PAGE_TNUMBER : CachePageType()
    /**
     * Unlike the singleton objects, each instance is separate, and since this is not a data class,
     * equality is identity.
     */
    class DynamicViewType(val value: Int) : CachePageType()
}
