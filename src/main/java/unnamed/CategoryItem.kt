package unnamed

/**
 * A store category with its representative book and its sub-categories.
 */
data class CategoryItem(
    val id: Int,
    val name: String,
    val have_children: Boolean,
    val representBookId: Int,
    val representBookThumbPath: String,
    val representBookEdition: Int,
    val children: List<CategoryItem>
)
