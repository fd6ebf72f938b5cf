/*
 * Shelf actions keyed by integer codes. A lookup returns the matching constant, or MY_SHELF for an
 * unknown code: 9 gives MY_SHELF.
 */
package unnamed

enum class ShelfAction(val value: Int) {
    ARCHIVE(0), MY_SHELF(1), MY_CLOUD(2), COLLECTION(3), COPY_COLLECTION(4), REMOVE(5);

    companion object {

        fun findByValue(value: Int) = ShelfAction.values().find { value == it.value }
                ?: ShelfAction.MY_SHELF

        @JvmStatic
        fun fromValue(value: Int) = findByValue(value)
    }
}
