/*
 * Immutable holder for one comment key string, with no validation applied.
 */
package unnamed

class CommentKeyModel(val commentKey: String)
