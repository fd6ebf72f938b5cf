package unnamed;

/**
 * Validates and encodes character data held in byte arrays.
 */
public abstract class Utf8Processor {
    /**
     * Returns {@code true} if the given byte range validates to the complete state (0).
     */
    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Starts from state 0, so any nonzero end state yields false.
        return validateState(0, bytes, index, limit) == 0;
    }

    /**
     * Validates a byte range starting from the given state.
     *
     * @param state start state
     * @param bytes input buffer
     * @param index start position
     * @param limit end position
     * @return the resulting state; 0 for complete
     */
    public abstract int validateState(int state, byte[] bytes, int index, int limit);

    /**
     * Writes the characters of in into out from outIndex, staying within outLimit.
     */
    public abstract int encodeChars(CharSequence in, byte[] out, int outIndex, int outLimit);
}
