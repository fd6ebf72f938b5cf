package unnamed

/**
 * Callbacks a panel receives for checkable lists, plain lists and errors.
 */
interface PanelViewModel {
    fun onResult(state: CheckableBookListState)
    fun onResult(state: BookListState)
    fun onError(state: BookListState)
}
