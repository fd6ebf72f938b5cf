package unnamed

/**
 * App bar button actions: open the search, open the cart, or dismiss the page.
 */
public interface PageCallbacks {
    public fun openSearch()
    public fun openCart()
    public fun onDismiss()
}
