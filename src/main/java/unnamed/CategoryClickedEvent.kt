package unnamed

/**
 * A category picked in the see-all list while choosing shortcuts: its name, id and the shortcut
 * limit of the editor that asked.
 */
class CategoryClickedEvent(val name: String, val value: Int, val count: Int)
