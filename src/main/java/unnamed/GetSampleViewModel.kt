package unnamed

/**
 * The message dialog shown after a book is got or bought: the message and the labels of its read,
 * go-to-shelf and keep-shopping buttons (the read button only when there is a book to open).
 */
class GetSampleViewModel(
    val hasReadButton: Boolean,
    val message: String,
    val textReadButton: String,
    val textGotoShelfButton: String,
    val textKeepShoppingButton: String
)
