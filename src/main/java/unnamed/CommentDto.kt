package unnamed

import com.belroto.meb.dataaccess.webservice.comment.model.CommentsData
import java.util.Date

/**
 * One comment of a book's comment list as the MEB host sends it (userGetComment), with the
 * viewer's role towards it and its menu.
 */
class CommentDto(val comment: CommentsData, val commenterType: CommenterType,
                 val tags: List<DialogItemViewModel>) {
    /** 1 for a rating without text. */
    val type: Int get() = comment.is_rating_only
    val id: String get() = comment.comment_key ?: ""
    val firstName: String get() = comment.display_name ?: ""
    val position: String get() = comment.display_name ?: ""
    val avatarUrl: String get() = comment.profileUrl ?: ""
    val text: String get() = comment.comment_message ?: ""
    val count: Int get() = comment.user_rating
    val rating: Int get() = comment.user_rating
    val replyCount: Int get() = comment.reply_comment_count
    val likeCount: Int get() = comment.thumbs_up
    val helpfulCount: Int get() = comment.thumbs_down
    val shareCount: Int get() = comment.user_vote_type
    val isOwn: Int get() = if (commenterType == CommenterType.OWNER) 1 else 0
    val isEdited: Int get() = if (comment.comment_edition > 1) 1 else 0
    val isHidden: Int get() = comment.is_comment_hidden

    /** The server's times are seconds with a fraction; the last edit, else the creation. */
    val edit_date: Date
        get() = Date(((comment.edit_micro_time_float ?: comment.create_micro_time_float)?.toDoubleOrNull() ?: 0.0)
            .times(1000).toLong())

    /** The comment data carries no spoiler flag (is_comment_hidden is the viewer's hiding: isHidden). */
    fun isSpoiler(): Boolean = false
}
