package unnamed

/**
 * Marker interface.
 */
interface ItemMarker
