package unnamed

/**
 * Implemented by the my-list screen, whose edit button opens the follow editor.
 */
interface Refreshable {
    fun openEditFollow()
}
