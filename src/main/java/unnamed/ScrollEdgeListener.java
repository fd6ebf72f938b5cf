package unnamed;

/**
 * Told when a horizontal list is scrolled, and when a scroll stops at its start or end.
 */
public interface ScrollEdgeListener {
    void onReachedTop();

    void onReachedBottom();

    void onScrolled();
}
