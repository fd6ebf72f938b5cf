/*
 * Extension properties give CommentDto the names the review page uses. Some forward to
 * CommentDto's own properties, while message, reportCount, viewCount and isPinned read the raw
 * CommentsData fields directly.
 */
package unnamed

// The full review page reads a book comment under these names.
typealias CommentResponse = CommentDto

val CommentDto.commentKey: String get() = id
val CommentDto.nickname: String get() = firstName
val CommentDto.displayName: String get() = firstName
val CommentDto.message: String get() = comment.comment_message ?: ""
val CommentDto.reportCount: Int get() = comment.thumbs_down
val CommentDto.viewCount: Int get() = comment.summary_vote
val CommentDto.isPinned: Int get() = comment.is_picked
val CommentDto.isOwner: Int get() = isOwn
val CommentDto.dialogItems: List<DialogItemViewModel> get() = tags
