package unnamed

/**
 * A callback with no arguments and no result.
 * LoadableItemListViewModel runs it on every list item that has one when the book detail screen
 * resumes.
 */
interface OnResumeAction {
    fun execute()
}
