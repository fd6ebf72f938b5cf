package unnamed

/**
 * Copies the first iterated entry into an immutable one-entry map; an empty map throws
 * NoSuchElementException.
 */
fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
    val entry = this.entries.iterator().next()
    return java.util.Collections.singletonMap(entry.key, entry.value)
}
