/*
 * Sealed states for content: idle, a page by index, or empty.
 */
package unnamed

sealed class ContentState {
    object IdleState : ContentState()
    class PageState(val pageIndex: Int) : ContentState()
    object EmptyState : ContentState()
}
