package unnamed;

/**
 * An interface to provide textual content.
 */
public interface TextProvider {
  /**
   * Returns the text this provider supplies.
   */
  String getText();
}
