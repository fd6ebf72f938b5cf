package unnamed

/**
 * Clicks on the rows of the tag search list.
 */
object ItemEvents {

    class ItemEvent(val position: Int)
}
