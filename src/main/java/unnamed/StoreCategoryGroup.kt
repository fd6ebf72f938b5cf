/*
 * Groups a list of category items under one id and name.
 */
package unnamed

data class StoreCategoryGroup(
    val id: Int,
    val name: String,
    val categories: List<CategoryItem>
)
