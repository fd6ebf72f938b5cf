/*
 * Declares per-book price lookup, listener registration and action item clicks.
 */
package unnamed

interface ItemPriceSource {
    fun getPrice(book: Book): Double
    fun registerListener(listener: DialogActionItem<PriceItem?>?)
    fun onActionItemClicked(item: DialogActionItem<BookDetailAction>)
}
