/*
 * Flattens a category tree depth-first, each item listed before its descendants, with children
 * emptied.
 */
package unnamed

fun List<CategoryItem>.flatten():List<CategoryItem>{
    val flatList = mutableListOf<CategoryItem>()
    this.forEach {
        flatList.add(it.copy(children = emptyList()))
        flatList.addAll(it.children.flatten())
    }
    return  flatList
}
