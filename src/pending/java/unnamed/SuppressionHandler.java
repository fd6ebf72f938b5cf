/*
 * Tracks suppressed throwables per throwable in a SuppressedMap. The self check runs first, so the
 * same throwable passed twice, even null twice, throws IllegalArgumentException instead of
 * NullPointerException.
 */
package unnamed;

public final class SuppressionHandler extends SuppressionStrategy {
    public final SuppressedMap suppressions = new SuppressedMap();

    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
        if (th2 == th) {
            throw new IllegalArgumentException("Self suppression is not allowed.", th2);
        } else if (th2 != null) {
            this.suppressions.get(th, true).add(th2);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
