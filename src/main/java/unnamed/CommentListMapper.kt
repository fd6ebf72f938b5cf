/*
 * Sorts comment records into two lists: entries with text become CommentItemModel, and rating-only
 * entries become RatingOnlyCommentItemViewModel. Both lists come back together in a
 * CommentListResult. Two input shapes are handled: CommentDto records are classified by their type
 * field and mapped field by field, while MessageItem records are classified by isTextHidden and
 * built through create factories after their date string is parsed. The hideSpoilers flag affects
 * only text entries, deciding whether they start collapsed. A null input yields two empty lists,
 * and no state is kept between calls.
 */
package unnamed

import java.util.Date

object CommentListMapper {

    /**
     * Input order is kept within each output list. The flags isOwn, isHidden and isEdited count as
     * true only when they equal 1, and every type other than 1, including unexpected values, is
     * mapped as a full comment.
     */
    fun mapComments(comments: List<CommentDto>?, hideSpoilers: Boolean): CommentListResult {
        val listComments = mutableListOf<CommentItemModel>()
        val listOnlyRating = mutableListOf<RatingOnlyCommentItemViewModel>()

        if (comments != null) {
            for (item in comments) {
                // Type 1 is a rating without comment text
                if (item.type == 1) {
                    val itemRatingOnly = RatingOnlyCommentItemViewModel(
                        item.id,
                        item.firstName,
                        item.isSpoiler(),
                        DateUtil.formatTimeAgo(item.edit_date.time),
                        item.count,
                        item.position,
                        item.rating
                    )
                    listOnlyRating.add(itemRatingOnly)
                } else {
                    val comment = CommentItemModel(
                        item.id,
                        item.commenterType,
                        item.firstName,
                        item.avatarUrl,
                        DateUtil.formatTimeAgo(item.edit_date.time),
                        item.count,
                        item.isOwn == 1,
                        item.text,
                        item.replyCount,
                        item.likeCount,
                        item.helpfulCount,
                        item.shareCount,
                        item.isSpoiler(),
                        item.isHidden == 1,
                        item.isEdited == 1,
                        item.position,
                        1,
                        item.tags
                    )
                    // Collapsing only happens when the caller asks to hide spoilers and the entry
                    // itself is flagged hidden; otherwise expanded keeps its default.
                    if (hideSpoilers && item.isHidden == 1) {
                        comment.expanded.set(false)
                    }
                    listComments.add(comment)
                }
            }
        }

        return CommentListResult(listComments, listOnlyRating)
    }

    fun mapCommentDtos(comments: List<MessageItem>?, hideSpoilers: Boolean): CommentListResult {
        val listComments = mutableListOf<CommentItemModel>()
        val listOnlyRating = mutableListOf<RatingOnlyCommentItemViewModel>()

        if (comments != null) {
            for (item in comments) {
                // When parseDateUs returns null, the time falls back to 0 milliseconds, so
                // formatTimeAgo measures from the epoch instead of failing on a missing date.
                val publishDate: Date? = DateUtil.parseDateUs(item.getDate())
                val displayDate = DateUtil.formatTimeAgo(publishDate?.time ?: 0)
                // Unlike mapComments, classification here uses isTextHidden rather than a type
                // code, and the rating-only entries built here carry no spoiler flag or rating
                // value.
                if (item.isTextHidden()) {
                    val itemRatingOnly = RatingOnlyCommentItemViewModel.create(
                        item.getId(), item.getCount(), item.getFirstName(), item.getPosition(), displayDate
                    )
                    listOnlyRating.add(itemRatingOnly)
                } else {
                    // A spoiler message starts expanded only when hiding is not requested.
                    val comment = CommentItemModel.create(
                        item.getId(), item.getFirstName(), displayDate, item.getCount(), item.getDisplayMessage(),
                        !hideSpoilers && item.isSpoiler()
                    )

                    listComments.add(comment)
                }
            }
        }

        return CommentListResult(listComments, listOnlyRating)
    }
}
