/*
 * Screen states: loading, idle, or a failure built with a message.
 */
package unnamed

sealed class ViewState {
    object Loading : ViewState()
    class Failure(message : String) : ViewState()
    object Idle : ViewState()
}
