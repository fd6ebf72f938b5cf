/*
 * Mutable holder pairing a load-more flag with an optional load-more key.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData

class CommentLoadMoreState(var isLoadMore : Boolean, var userGetUserCommentLoadMoreKeyData: UserGetUserCommentLoadMoreKeyData?)
