/*
 * Declares no members of its own beyond implementing EventDispatcher.Listener.
 */
package unnamed;

public final class EmptyCallbackImpl implements EventDispatcher.Listener {
}
