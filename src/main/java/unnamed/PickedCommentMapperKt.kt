/*
 * Converts a picked-comment payload into a CommentItem, deriving the book id, thumbnail URL and
 * average rating, and defaulting missing text and counts.
 */
@file:JvmName("PickedCommentMapperKt")

package unnamed

import com.belroto.meb.dataaccess.webservice.comment.model.PickedCommentData

fun PickedCommentData.map(): CommentItem {
    // Removes "ebook_" and parses what is left, so "ebook_123" gives 123; a non-numeric remainder
    // gives null, which also leaves the thumbnail null.
    val bookId = title_edition_guid?.replace("ebook_", "")?.toIntOrNull()
    val thumbnail = if (bookId != null) {
        // The edition falls back to 1 when it is missing or not numeric.
        ManagerRegistry.getStoreManager().getThumbnailUrl(bookId, "small", thumbnail_edition?.toIntOrNull() ?: 1)
    } else {
        null
    }
    val ratingCount = title_edition_rating_count?.toIntOrNull() ?: 0
    // Stays null when there are ratings but the total score is missing or not a number
    val avgRating: Double? = if (ratingCount > 0) {
        // A total score of "45" over 10 ratings gives 4.5; with zero or unparsable counts the
        // average is 0.0 instead.
        title_edition_rating_total_score?.toIntOrNull()?.let { it.toDouble() / ratingCount }
    } else {
        0.0
    }
    return CommentItem(
        commentKey = comment_key ?: "",
        commentMessage = comment_message ?: "",
        userRating = user_rating ?: 0,
        isSpoiled = is_spoiled == 1,
        isDeleted = deleted == 1,
        deleteReason = delete_reason,
        thumbsUp = thumbs_up ?: 0,
        thumbsDown = thumbs_down ?: 0,
        userId = user_id_commenter,
        displayName = display_name,
        bookId = bookId,
        bookName = title_edition_name,
        thumbnail = thumbnail,
        authorNameList = author_name_list,
        avgRating = avgRating,
        ratingCount = ratingCount
    ).apply { createdAt = create_micro_time_float }
}
