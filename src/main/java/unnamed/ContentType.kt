/*
 * Content categories, each tied to the string used in data.
 */
package unnamed

enum class ContentType(val data: String) {
    ALL("all"),
    BOOK("book"),
    AUDIO("audio"),
    ARTICLE("article");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Audio" or any unknown text gives BOOK.
         */
        fun findByData(data: String) : ContentType {
            return ContentType.values().firstOrNull {
                it.data == data
            } ?: BOOK    // Default is Type Book
        }

        fun fromData(data: String): ContentType = findByData(data)

        @JvmStatic
        fun fromTypeData(typeData: String): ContentType {
            return findByData(typeData)
        }
    }
}
