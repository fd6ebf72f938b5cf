package unnamed

class CommentItem(
    val commentKey: String,
    val commentText: String,
    val commentType: Int = 0,
    isBook: Boolean = false,
    isPoem: Boolean = false,
    isEssay: Boolean = false,
    bookName: String? = null,
    pageNumber: Int = 0,
    commentTag: Int = 0,
    snapshopTag: Int? = null,
    val userName: String? = null,
    val commentRpl_Count: Int? = null,
    val writerName: String? = null,
    val writerID: String? = null,
    val tagList: List<String>? = null,
    val LastMyRate: Double? = 0.0,
    val ratingCount: Int? = 0,

    ) {
    /**
     * Joins tags with a comma and space; a null or empty list gives an empty string.
     */
    val tagText: String
        get() = tagList.orEmpty().joinToString(", ")
}
