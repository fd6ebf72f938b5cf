/*
 * Singleton StateMarker; its toString returns the text "Active".
 */
package unnamed

object ActiveState : StateMarker {
    override fun toString() = "Active"
}
