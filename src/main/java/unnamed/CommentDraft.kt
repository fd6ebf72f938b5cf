package unnamed

/**
 * The review screens name the comment editor's draft CommentDraft.
 */
typealias CommentDraft = CommentViewModel
