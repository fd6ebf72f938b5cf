/*
 * A book list item that supplies a tap-to-retry cell for one page.
 */
package unnamed

class RetryableBookItem(
    bookType: ViewType,
    isLested: Boolean = false,
    isServerRecom: Boolean = false,
    val pageNumber: Int,
) : StoreBookListViewModel(bookType, isLested, isServerRecom) {
    /**
     * Built once, from the view type and page number.
     */
    override val tapToRetryItem: TapToRetryBookCell = TapToRetryBookCell(bookType, pageNumber)
}
