/*
 * Handles a pair of throwables by adding the second to the first's suppressed list.
 */
package unnamed;

public final class SuppressingHandler extends ThrowableHandler2 {
    public SuppressingHandler() {
    }

    @Override
    public final void suppress(Throwable t, Throwable cause) {
        t.addSuppressed(cause);
    }
}
