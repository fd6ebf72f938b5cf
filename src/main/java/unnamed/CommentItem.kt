/*
 * Models a review comment that can be built from named fields or from the review server's
 * picked-comment form. The second form maps its values onto the primary properties and then sets
 * the mutable extras. replyCount, writerId and rating are read-only views of commentRpl_Count,
 * writerID and LastMyRate.
 */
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
     * A picked comment as the review server sends it, with the book it is about.
     */
    constructor(
        commentKey: String, commentMessage: String, userRating: Int, isSpoiled: Boolean, isDeleted: Boolean,
        deleteReason: String?, thumbsUp: Int, thumbsDown: Int, userId: Int?, displayName: String?,
        bookId: Int?, bookName: String?, thumbnail: String?, authorNameList: List<String>?,
        avgRating: Double?, ratingCount: Int
    ) : this(commentKey, commentMessage, bookName = bookName, userName = displayName,
        writerID = userId?.toString(), LastMyRate = avgRating, ratingCount = ratingCount) {
        // These properties have no primary parameter, so they are assigned after delegation.
        // thumbsUp is stored as likeCount.
        this.userRating = userRating
        this.bookId = bookId
        this.thumbnail = thumbnail
        this.authorNameList = authorNameList
        this.likeCount = thumbsUp
    }

    /**
     * Items built with the primary constructor keep these defaults, and createdAt is set by
     * neither constructor.
     */
    var userRating: Int = 0
    var bookId: Int? = null
    var thumbnail: String? = null
    var authorNameList: List<String>? = null
    /**
     * Stored from the primary parameter, so both constructors fill it.
     */
    val bookName: String? = bookName
    var likeCount: Int? = null
    var createdAt: String? = null
    val replyCount: Int? get() = commentRpl_Count
    val writerId: String? get() = writerID
    val rating: Double? get() = LastMyRate

    /**
     * Joins tags with a comma and a space. A null or empty list gives an empty string, and tags a
     * and b give "a, b".
     */
    val tagText: String
        get() = tagList.orEmpty().joinToString(", ")
}
