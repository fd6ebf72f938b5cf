/*
 * Lists the hit-menu categories, each pairing a title string resource, a CacheCondition and a
 * background drawable resource.
 */
package unnamed

import com.belroto.meb.R

enum class MenuHitCategory(val title: Int, val cacheCondition: CacheCondition, val drawableId: Int) {
    MOVIE(
        R.string.menu_hit_movie_drama,
        CacheCondition.MOVIE,
        R.drawable.menu_hit_bg_movie
    ),
    /**
     * ANIME reuses MOVIE's CacheCondition and background drawable, so only its title tells the two
     * apart, and any lookup by cacheCondition treats them alike.
     */
    ANIME(R.string.menu_hit_anime, CacheCondition.MOVIE, R.drawable.menu_hit_bg_movie),
    AWARD(R.string.menu_hit_award, CacheCondition.AWARD, R.drawable.menu_hit_bg_award),
    BEST_SELLER(R.string.bestseller_tab_label, CacheCondition.BESTSELLER, R.drawable.menu_hit_bg_best_sellers),
    TOP_RATING(R.string.menu_hit_rating, CacheCondition.TOPRATING, R.drawable.menu_hit_bg_top_rating),
    TOP_PAID_PER_MONTH(R.string.menu_hit_best_seller_month, CacheCondition.MONTH, R.drawable.menu_hit_bg_monthly_top),
    SEE_ALL_CATEGORY(
        R.string.all_category_page_name,
        CacheCondition.DEFAULT,
        R.drawable.menu_hit_bg_all_category
    )
}
