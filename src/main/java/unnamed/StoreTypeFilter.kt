package unnamed

/**
 * The price filter of a book search: all books, free ones or paid ones.
 */
object StoreTypeFilter {
    object All : AbstractBase()
    object Free : AbstractBase()
    object Paid : AbstractBase()
}
