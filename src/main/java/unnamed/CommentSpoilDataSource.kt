package unnamed

/**
 * Whether the comment list shows spoilers, shared by the list's header toggle, the comment pages
 * and the replies loaded later.
 */
class CommentSpoilDataSource {
    var spoiled: Boolean = false

    val spoilEnabled: Boolean
        get() = spoiled
}
