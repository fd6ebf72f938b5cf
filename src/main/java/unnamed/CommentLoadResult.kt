/*
 * Outcome of a comment load: connection error, no comment found, sort type mismatch, or normal.
 */
package unnamed

enum class CommentLoadResult {

    CONNECTION_ERROR,
    NOT_FOUND_COMMENT,
    NOT_MATCH_SORT_TYPE,
    NORMAL,
}
