/*
 * An empty interface that types implement only to carry it as a tag.
 */
package unnamed

interface Marker
