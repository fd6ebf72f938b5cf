package unnamed;

/**
 * Returns a CharSequence, so callers must not assume a String.
 */
public interface TextSource2 {
    CharSequence getText();
}
