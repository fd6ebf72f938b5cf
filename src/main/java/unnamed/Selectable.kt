/*
 * Exposes a read-only flag telling whether an item is currently selected.
 */
package unnamed

interface Selectable {
    abstract val isSelected: Boolean
}
