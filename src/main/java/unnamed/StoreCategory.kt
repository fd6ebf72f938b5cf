/*
 * One store category with its thumbnail and nested child categories, which together form a tree.
 */
package unnamed

data class StoreCategory(
    val id: Int,
    val name: String,
    val hasChild: Boolean,
    val bookId: Int,
    val bookThumbnailPath: String,
    val thumbnailEdition: Int,
    val child: List<StoreCategory>
)
