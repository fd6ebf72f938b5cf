/*
 * Models one reader comment or rating on a title or chapter. It carries ids, ordering values, vote
 * counts, author fields and display fields exactly as given. Equality, hashing and the string form
 * all cover every constructor property in the same order. ebookId is derived once from
 * titleEditionGuid, while largeThumbnailUrl is rebuilt on each read. Four properties are var
 * (commentMessage, thumbsUp, thumbsDown and replyCommentCount), so edits to them change both
 * equality and the hash.
 */
package unnamed

import java.util.Date

/**
 * No parameter is nullable or defaulted, so each caller must supply all thirty-six values.
 */
class Review(
    val titleGuid: String,
    val titleEditionGuid: String,
    val chapterGuid: String,
    val titleCommentOrder: Int,
    val readawriteCommentOrder: Int,
    val mebCommentOrder: Int,
    val externalCommentOrder: Int,
    val chapterCommentOrder: Int,
    var commentMessage: String,
    val createMicroTimeFloat: String,
    val editMicroTimeFloat: String,
    val displayName: String,
    val userRating: Int,
    var thumbsUp: Int,
    var thumbsDown: Int,
    val isRatingOnly: Boolean,
    val ipAddress: String,
    val commentEdition: Int,
    val deleteReason: String,
    val deleted: Int,
    val userIdCommenter: Int,
    val userIdOwner: String,
    val actionType: String,
    val actorType: String,
    val commentKey: String,
    var replyCommentCount: Int,
    val titleEditionType: String,
    val titleEditionTypeName: String,
    val userVoteType: Int,
    val isCommentHidden: Boolean,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val isStickerOnly: Boolean,
    val titleName: String,
    val titleThumbnailPath: String,
    val bookThumbnailPath: String
) {
    /**
     * Computed once at construction by removing every occurrence of "ebook_", so "ebook_123" gives
     * "123"; a guid without the prefix comes back unchanged.
     */
    val ebookId = titleEditionGuid.replace("ebook_", "")
    /**
     * Rebuilt on each access. Date.hours gives the local hour from 0 to 23, which is appended as a
     * query value, so the URL text changes once an hour. For example, path "a/" at 14:05 gives
     * "a/large.gif?14". bookThumbnailPath is concatenated as is, so any separator must already be
     * part of it.
     */
    val largeThumbnailUrl: String
        get() {
            val now = Date()
            val forceRefreshString = now.hours
            return bookThumbnailPath + "large.gif?" + forceRefreshString
        }

    /**
     * Compares every constructor property with structural equality. The derived ebookId and
     * largeThumbnailUrl are left out, since one follows from titleEditionGuid and the other from
     * bookThumbnailPath plus the clock.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Review) return false

        // A new property must be added here, in hashCode and in toString together; otherwise two
        // reviews that differ only in that property would compare equal.
        if (titleGuid != other.titleGuid) return false
        if (titleEditionGuid != other.titleEditionGuid) return false
        if (chapterGuid != other.chapterGuid) return false
        if (titleCommentOrder != other.titleCommentOrder) return false
        if (readawriteCommentOrder != other.readawriteCommentOrder) return false
        if (mebCommentOrder != other.mebCommentOrder) return false
        if (externalCommentOrder != other.externalCommentOrder) return false
        if (chapterCommentOrder != other.chapterCommentOrder) return false
        if (commentMessage != other.commentMessage) return false
        if (createMicroTimeFloat != other.createMicroTimeFloat) return false
        if (editMicroTimeFloat != other.editMicroTimeFloat) return false
        if (displayName != other.displayName) return false
        if (userRating != other.userRating) return false
        if (thumbsUp != other.thumbsUp) return false
        // thumbsUp and thumbsDown are var, so vote updates made in place alter equality with other
        // copies.
        if (thumbsDown != other.thumbsDown) return false
        if (isRatingOnly != other.isRatingOnly) return false
        if (ipAddress != other.ipAddress) return false
        if (commentEdition != other.commentEdition) return false
        if (deleteReason != other.deleteReason) return false
        if (deleted != other.deleted) return false
        if (userIdCommenter != other.userIdCommenter) return false
        if (userIdOwner != other.userIdOwner) return false
        if (actionType != other.actionType) return false
        if (actorType != other.actorType) return false
        if (commentKey != other.commentKey) return false
        if (replyCommentCount != other.replyCommentCount) return false
        if (titleEditionType != other.titleEditionType) return false
        if (titleEditionTypeName != other.titleEditionTypeName) return false
        if (userVoteType != other.userVoteType) return false
        if (isCommentHidden != other.isCommentHidden) return false
        if (chapterTitle != other.chapterTitle) return false
        if (chapterSubtitle != other.chapterSubtitle) return false
        if (isStickerOnly != other.isStickerOnly) return false
        if (titleName != other.titleName) return false
        if (titleThumbnailPath != other.titleThumbnailPath) return false
        if (bookThumbnailPath != other.bookThumbnailPath) return false

        return true
    }

    /**
     * Folds each property into the result by multiplying by 31, in the same order as equals, so
     * equal reviews always hash equally; Int overflow simply wraps. Because four of the folded
     * properties are var, a review must not be mutated while it is a HashSet element or a HashMap
     * key, or lookups will miss it.
     */
    override fun hashCode(): Int {
        var result = titleGuid.hashCode()
        result = 31 * result + titleEditionGuid.hashCode()
        result = 31 * result + chapterGuid.hashCode()
        // Int properties are folded in directly, without calling hashCode().
        result = 31 * result + titleCommentOrder
        result = 31 * result + readawriteCommentOrder
        result = 31 * result + mebCommentOrder
        result = 31 * result + externalCommentOrder
        result = 31 * result + chapterCommentOrder
        result = 31 * result + commentMessage.hashCode()
        result = 31 * result + createMicroTimeFloat.hashCode()
        result = 31 * result + editMicroTimeFloat.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + userRating
        result = 31 * result + thumbsUp
        result = 31 * result + thumbsDown
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (if (isRatingOnly) 1 else 0)
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + commentEdition
        result = 31 * result + deleteReason.hashCode()
        result = 31 * result + deleted
        result = 31 * result + userIdCommenter
        result = 31 * result + userIdOwner.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + actorType.hashCode()
        result = 31 * result + commentKey.hashCode()
        result = 31 * result + replyCommentCount
        result = 31 * result + titleEditionType.hashCode()
        result = 31 * result + titleEditionTypeName.hashCode()
        result = 31 * result + userVoteType
        result = 31 * result + (if (isCommentHidden) 1 else 0)
        result = 31 * result + chapterTitle.hashCode()
        result = 31 * result + chapterSubtitle.hashCode()
        result = 31 * result + (if (isStickerOnly) 1 else 0)
        result = 31 * result + titleName.hashCode()
        result = 31 * result + titleThumbnailPath.hashCode()
        result = 31 * result + bookThumbnailPath.hashCode()
        return result
    }

    /**
     * Prints every property with snake_case keys, including ipAddress, userIdCommenter and the
     * full commentMessage, so logging a review writes all of them.
     */
    override fun toString(): String {
        return "Review(title_guid=$titleGuid, title_edition_guid=$titleEditionGuid, chapter_guid=$chapterGuid, " +
                "title_comment_order=$titleCommentOrder, readawrite_comment_order=$readawriteCommentOrder, " +
                "meb_comment_order=$mebCommentOrder, external_comment_order=$externalCommentOrder, " +
                "chapter_comment_order=$chapterCommentOrder, comment_message=$commentMessage, " +
                "create_micro_time_float=$createMicroTimeFloat, edit_micro_time_float=$editMicroTimeFloat, " +
                "display_name=$displayName, user_rating=$userRating, thumbs_up=$thumbsUp, " +
                "thumbs_down=$thumbsDown, is_rating_only=$isRatingOnly, ip_address=$ipAddress, " +
                "comment_edition=$commentEdition, delete_reason=$deleteReason, deleted=$deleted, " +
                "user_id_commenter=$userIdCommenter, user_id_owner=$userIdOwner, action_type=$actionType, " +
                "actor_type=$actorType, comment_key=$commentKey, reply_comment_count=$replyCommentCount, " +
                "title_edition_type=$titleEditionType, title_edition_type_name=$titleEditionTypeName, " +
                "user_vote_type=$userVoteType, is_comment_hidden=$isCommentHidden, chapter_title=$chapterTitle, " +
                "chapter_subtitle=$chapterSubtitle, is_sticker_only=$isStickerOnly, title_name=$titleName, " +
                "title_thumbnail_path=$titleThumbnailPath, book_thumbnail_path=$bookThumbnailPath)"
    }
}
