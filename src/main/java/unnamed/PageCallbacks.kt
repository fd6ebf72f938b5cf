package unnamed

/**
 * Page outcome events: finish, retry or dismiss.
 */
public interface PageCallbacks {
    public fun onFinish()
    public fun onRetry()
    public fun onDismiss()
}
