/*
 * UTF-8 helpers: checking, decoding and encoding go to one coder chosen when the class loads, and
 * encodedLength counts bytes itself. The partialState and incompleteState methods pack up to three
 * bytes into an int, returning -1 when a byte fails a range test.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfm;

public final class Utf8Utils {
  /**
   * The Unsafe-based coder is used only when both Unsafe checks pass and the platform is not
   * Android.
   */
  public static final Utf8Coder coder =
      UnsafeFields.hasUnsafe() && UnsafeFields.hasArrayAccess() && !Platform.isAndroid()
          ? new UnsafeUtf8Coder()
          : new SafeUtf8Coder();

  public static boolean isUtf8(byte[] bytes) {
    return coder.isValidUtf8Range(bytes, 0, bytes.length);
  }

  public static String decodeUtf8(byte[] bytes, int offset, int length) throws zzfm {
    return coder.decodeUtf8(bytes, offset, length);
  }

  public static int partialState1(int byte1) {
    return incompleteState1(byte1);
  }

  public static int partialState2(int byte1, int byte2) {
    return incompleteState2(byte1, byte2);
  }

  public static int partialState3(int byte1, int byte2, int byte3) {
    return incompleteState3(byte1, byte2, byte3);
  }

  public static int partialStateFor(byte[] bytes, int index, int limit) {
    return partialStateFrom(bytes, index, limit);
  }

  /**
   * Reads the byte at limit - 1 plus the state - limit bytes after it: limit 5 and state 7 read
   * bytes[4], bytes[5] and bytes[6]. A difference outside 0 to 2 throws AssertionError.
   */
  public static int partialStateFrom(byte[] bytes, int limit, int state) {
    int byte1 = bytes[limit - 1];
    switch (state - limit) {
      case 0:
        return incompleteState1(byte1);
      case 1:
        return incompleteState2(byte1, bytes[limit]);
      case 2:
        return incompleteState3(byte1, bytes[limit], bytes[limit + 1]);
      default:
        throw new AssertionError();
    }
  }

  public static boolean isValidUtf8Range(byte[] bytes, int offset, int length) {
    return coder.isValidUtf8Range(bytes, offset, length);
  }

  public static int encodedLength(CharSequence sequence) {
    int utf16Length = sequence.length();
    int extra = 0;
    int j = 0;
    // Leading ASCII chars take one byte each
    while (j < utf16Length && sequence.charAt(j) < 128) {
      j++;
    }
    // Starts at one byte per char and adds extras: chars from 128 to 2047 add 1, since (127 - c)
    // >>> 31 is 1 only for c above 127. For "aé€" that is 3 + 1 + 2 = 6.
    int utf8Length = utf16Length;
    while (j < utf16Length) {
      char c = sequence.charAt(j);
      if (c < 2048) {
        utf8Length += (127 - c) >>> 31;
        j++;
        continue;
      }
      int length = sequence.length();
      // From the first char of 2048 or more, the rest is summed into extra: such chars add 2, and
      // a surrogate pair adds 2 for both chars together by skipping the second.
      for (; j < length; j++) {
        char c2 = sequence.charAt(j);
        if (c2 < 2048) {
          extra += (127 - c2) >>> 31;
        } else {
          extra += 2;
          if ('\ud800' <= c2 && c2 <= '\udfff') {
            // A code point below 65536 here means the surrogate has no partner.
            if (Character.codePointAt(sequence, j) < 65536) {
              throw new UnpairedSurrogateException(j, length);
            }
            j++;
          }
        }
      }
      utf8Length += extra;
      break;
    }
    // A result below the char count means the int overflowed
    if (utf8Length < utf16Length) {
      // Adding 2^32 as a long prints the length the int wrapped from.
      throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
    }
    return utf8Length;
  }

  public static int encodeUtf8(CharSequence sequence, byte[] bytes, int offset, int length) {
    return coder.encodeUtf8(sequence, bytes, offset, length);
  }

  public static int incompleteState1(int p0) {
    // A first byte above -12 gives -1; otherwise the byte itself, so -30 stays -30.
    return p0 > -12 ? -1 : p0;
  }

  public static int incompleteState2(int p0, int p1) {
    // Each later byte must be -65 or below; the bytes are XORed together, shifted by 8 and 16
    // bits.
    return (p0 > -12 || p1 > -65) ? -1 : (p1 << 8) ^ p0;
  }

  public static int incompleteState3(int p0, int p1, int p2) {
    return (p0 > -12 || p1 > -65 || p2 > -65) ? -1 : ((p1 << 8) ^ p0) ^ (p2 << 16);
  }
}
