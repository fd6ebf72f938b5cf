/*
 * Pairs a comment key with the user's vote data, which may be null.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.comment.model.UserVoteCommentData

class CommentUserVote(val commentKey: String, val userVote: UserVoteCommentData?)
