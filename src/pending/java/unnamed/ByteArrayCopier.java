/*
 * Copies srcLength bytes from src, starting at srcOffset, into a new array of exactly that length.
 */
package unnamed;

/** Basic copier of byte[]. */
public final class ByteArrayCopier implements ByteArrayTransform {
  public ByteArrayCopier() {}

  @Override
  public byte[] transform(final byte[] src, final int srcOffset, final int srcLength) {
    final byte[] dst = new byte[srcLength];
    // System.arraycopy throws IndexOutOfBoundsException if the range runs past src; a length of
    // zero gives an empty array.
    System.arraycopy(src, srcOffset, dst, 0, srcLength);
    return dst;
  }

  public ByteArrayCopier(ConstructorToken token) {
    this();
  }
}
