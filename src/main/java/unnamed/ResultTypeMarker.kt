package unnamed

/**
 * Marker interface with no members; R only ties a type to its result type.
 */
interface ResultTypeMarker<out R>
