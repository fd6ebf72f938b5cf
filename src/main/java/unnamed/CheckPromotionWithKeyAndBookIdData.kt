/*
 * A data holder that pairs a ViewType key with a list of book ids.
 */
package unnamed

public data class CheckPromotionWithKeyAndBookIdData(
    val key: ViewType,
    val bookIdList: List<Int>
)
