/*
 * Hands out the one UiScope object through a read-only property on a singleton.
 */
package unnamed

object CoroutineScopes {
    val shared: UiScope get() = UiScope
}
