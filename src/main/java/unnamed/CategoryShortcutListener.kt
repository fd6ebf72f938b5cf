/*
 * Single-method callback for a recommended-category item, usable as a lambda.
 */
package unnamed

fun interface CategoryShortcutListener {
    fun onResult(event: StoreTabRecommendCategoryAdapterItem)
}
