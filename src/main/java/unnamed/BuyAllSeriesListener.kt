package unnamed

/**
 * Callbacks of the buy-the-whole-series dialog: a row tapped, "select all" tapped, the button tapped.
 */
interface BuyAllSeriesListener {
    fun onResult(state: CheckableBook)
    fun onCheckBoxClick(state: BuyAllSeriesDialogState)
    fun onButtonClick(state: BuyAllSeriesDialogState)
}
