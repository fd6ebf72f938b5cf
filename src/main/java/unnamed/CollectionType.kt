/*
 * Maps stored integer codes to collection kinds. Any unknown code, such as 7, falls back to
 * SERIES.
 */
package unnamed

enum class CollectionType(val data: Int) {
    SERIES(1),
    MAGAZINE(2);

    companion object {
        fun fromData(data: Int) = values().find { it.data == data }
            ?: SERIES
    }
}
