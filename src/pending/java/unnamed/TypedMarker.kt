/*
 * Marker interface that combines TypedObject and ItemMarker under one type parameter.
 */
package unnamed

interface TypedMarker<T> : TypedObject, ItemMarker
