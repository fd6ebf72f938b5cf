/*
 * Wraps a ViewMode so equality and hashing follow the mode, while toString gives its localized
 * text.
 */
package unnamed

class LocalizedEnumWrapper(val value: ViewMode) {
    override fun equals(other: Any?): Boolean {
        return other is LocalizedEnumWrapper && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return getLocalizedString(value.stringId)
    }
}
