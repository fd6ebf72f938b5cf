/*
 * Extension functions with Java-style get and set names over the review models' properties;
 * setters write straight to the property.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.comment.model.UserVoteCommentData

// The getter and setter names the review screens call on the review models.

fun MyReviewBookInfo.getAllReviewInfo(): ReviewInfo = allReviewInfo
fun MyReviewBookInfo.getShouldReviewBookList(): List<Book> = shouldReviewBookList

/**
 * Reads commentList, not a property named reviewList. The list is mutable, so callers can change
 * the reviews in place.
 */
fun ReviewInfo.getReviewList(): MutableList<Review> = commentList
fun ReviewInfo.getPaging(): Pagination = pagination

fun Pagination.getLoadMoreKey() = loadMoreKey

fun Review.getEbookId(): String = ebookId
fun Review.getLargeThumbnailUrl(): String = largeThumbnailUrl
fun Review.getTitleName(): String = titleName
fun Review.getDeleted(): Int = deleted
fun Review.getDeleteReason(): String = deleteReason
fun Review.getUserRating(): Int = userRating
fun Review.getCreateMicroTimeFloat(): String = createMicroTimeFloat
fun Review.getThumbsUp(): Int = thumbsUp
/**
 * setThumbsUp and setThumbsDown each assign one count only; neither changes the other count.
 */
fun Review.setThumbsUp(value: Int) { thumbsUp = value }
fun Review.setThumbsDown(value: Int) { thumbsDown = value }
fun Review.getCommentMessage(): String = commentMessage
fun Review.setCommentMessage(value: String) { commentMessage = value }
fun Review.getCommentKey(): String = commentKey
fun Review.getReplyCommentCount(): Int = replyCommentCount
fun Review.setReplyCommentCount(value: Int) { replyCommentCount = value }

/**
 * CommentMessage, CommentUserVote and CommentKeyModel each expose their own commentKey under the
 * same getter name.
 */
fun CommentMessage.getCommentKey(): String = commentKey
fun CommentMessage.getMessage(): String = message
fun CommentUserVote.getCommentKey(): String = commentKey
/**
 * Nullable, so callers must handle a missing vote.
 */
fun CommentUserVote.getUserVote(): UserVoteCommentData? = userVote
fun CommentKeyModel.getCommentKey(): String = commentKey

/**
 * The getter names keep the underscores of the vote count properties.
 */
fun UserVoteCommentData.getNew_thumbs_up_count(): Int = new_thumbs_up_count
fun UserVoteCommentData.getNew_thumbs_down_count(): Int = new_thumbs_down_count
