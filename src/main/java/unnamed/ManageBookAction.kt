package unnamed

/**
 * What the manage-books dialog asks to do with the selected books: move them to the cloud or the
 * archive, take them out of the archive, or move or copy them into a collection.
 */
sealed class ManageBookAction {
    object MoveToCloud : ManageBookAction()
    object Archive : ManageBookAction()
    object Unarchive : ManageBookAction()
    class MoveAction(val collection: BookCollection? = null) : ManageBookAction()
    class CopyAction(val collection: BookCollection? = null) : ManageBookAction()
}
