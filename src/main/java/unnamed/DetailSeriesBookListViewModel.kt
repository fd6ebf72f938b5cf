package unnamed

/**
 * The series page's list: its book cells, the loading cell while pages remain and a retry cell.
 */
class DetailSeriesBookListViewModel(bookType: ViewType) : StoreBookListViewModel(bookType) {

    /**
     * Redraws the book cells' buttons after the shelf or the cloud changed.
     */
    fun refresh() = refreshBookItems()
}
