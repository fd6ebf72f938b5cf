package unnamed

/**
 * Implemented by screens that can reload their content on request.
 */
interface Refreshable {
    fun reload()
}
