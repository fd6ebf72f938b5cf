/*
 * Holds a message text together with the key of its comment.
 */
package unnamed

class CommentMessage(val commentKey: String, val message: String)
