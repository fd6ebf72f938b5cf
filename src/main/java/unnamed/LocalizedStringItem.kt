/*
 * Wraps a SortMode for display. toString looks up its localized string, and two items are equal
 * when they wrap the same SortMode instance.
 */
package unnamed

class LocalizedStringItem(val value: SortMode) {

  override fun toString(): String =
      NumberFormatter.getLocalizedString(value.stringId)

  override fun equals(other: Any?): Boolean =
      other is LocalizedStringItem && other.value === value

  override fun hashCode(): Int =
      value.hashCode()
}
