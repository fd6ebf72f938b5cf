/*
 * Maps Long keys to BookPagerItem values in a public mutable map.
 */
package unnamed

class KeyedItemCache {
    val entries = mutableMapOf<Long, BookPagerItem>()
}
