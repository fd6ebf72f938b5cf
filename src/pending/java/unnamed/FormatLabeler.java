package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * It has a single method, so a lambda can implement it.
 */
public interface FormatLabeler {
  /**
   * Returns a display label for the given format.
   */
  String getLabel(Format format);
}
