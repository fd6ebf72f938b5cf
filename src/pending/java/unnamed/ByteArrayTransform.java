package unnamed;

/**
 * Transforms a byte array.
 */
public interface ByteArrayTransform {

    /**
     * Transforms a range of an input byte array.
     * 
     * @param in The input array.
     * @param offset An offset in the input array.
     * @param size The size of the data to transform, starting from the offset.
     * @return The resulting transformation of the input byte array.
     */
    byte[] transform(byte[] in, int offset, int size);
}
