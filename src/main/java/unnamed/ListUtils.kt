/*
 * Null-tolerant list concatenation.
 */
package unnamed

object ListUtils {
    /**
     * Returns a new list of list1 then list2, for example [1] and [2] give [1, 2]; it returns null
     * only when both are null.
     */
    fun <T> mergeLists(list1: List<T>?, list2: List<T>?): List<T>? {
        return if (list1 != null) {
            val mergedList = list1.toMutableList()
            if (list2 != null) {
                mergedList.addAll(list2)
            }
            mergedList
        } else if (list2 != null) {
            list2.toList()
        } else {
            null
        }
    }
}
