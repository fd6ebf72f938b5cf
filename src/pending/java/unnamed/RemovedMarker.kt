package unnamed

// If the item is deleted
internal class RemovedMarker(val ref: ErrorHandlerBase2) {
    /**
     * The text form wraps the reference as Removed[ref], using ref's own toString.
     */
    override fun toString() = "Removed[$ref]"
}
