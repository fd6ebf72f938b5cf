/*
 * Declares a single accessor that supplies text as a CharSequence.
 */
package unnamed;

public interface CharSequenceSource {
    CharSequence getText();
}
