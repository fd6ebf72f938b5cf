/*
 * A sealed set of screen states: idle, loading, empty, a link with a description and URL, and user
 * actions. All of them extend ResultBase so they can be matched exhaustively.
 */
package unnamed

sealed class ScreenState : ResultBase() {

    object Idle : ScreenState()

    object Loading : ScreenState()

    class Link (
        val description: String,
        val url: String
    ) : ScreenState() {

        class Builder {

            var value: String? = null

        }
    }

    sealed class Action : ScreenState() {

        object Cancel : Action()

        object Retry : Action()

        object Dismiss : Action()

        object Refresh: Action()

        object Open : Action()

    }

    object Empty : ScreenState()

}
