/*
 * Names the kind of book action as one of three fixed singleton kinds.
 */
package unnamed

class BookActionRequest (
    val type: ActionType,
    bookIdList: List<Int>
) {
    sealed class ActionType {
        object Move : ActionType()
        object Add : ActionType()
        object Remove : ActionType()
    }
}
