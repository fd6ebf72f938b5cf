/*
 * A source of colour items that reports whether it is available.
 */
package unnamed

interface ColorItemSource {
    val source: SourceList
    fun isAvailable(): Boolean
}
