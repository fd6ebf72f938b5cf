/*
 * Holds a replaceable CommentLoader, first a UserCommentRepository; getInstance returns whichever
 * is set now.
 */
package unnamed

object ReviewRepositoryProvider {
    var service: CommentLoader = UserCommentRepository(ManagerRegistry.getUserManager())

    @JvmStatic
    fun getInstance(): CommentLoader = service
}
