/*
 * Abstract base combining ThrowableHandler with the ItemMarker interface.
 */
package unnamed

abstract class BaseStateViewModel : ThrowableHandler(), ItemMarker
