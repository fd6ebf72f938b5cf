/*
 * Exposes a fixed list as a never-lazy ColorItemSource whose string form is that list passed
 * through withLabel with "New".
 */
package unnamed

internal class ListStart(
    private val list: ListItems
) : ColorItemSource {
    override fun getList(): ListItems {
        return list
    }

    override fun toString(): String {
        val label = "New"
        return getList().withLabel(label)
    }

    override fun isLazy(): Boolean {
        return false
    }

}
