package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>Implementations of this interface know how to encode objects as text.
 *
 */
public interface TextEncoder {

  /**
   * Encodes value and writes the encoded representation to ctx.
   *
   */
  void writeEncoded(@NonNull Object value, @NonNull Writer ctx) throws EncodingException, IOException;

  /**
   * Encodes value and returns the encoded value as a string.
   *
   */
  String encodeToString(@NonNull Object value) throws EncodingException;
}
