/*
 * Declares a single method that supplies text as a String.
 */
package unnamed;

public interface TextSource {
    public String getText();
}
