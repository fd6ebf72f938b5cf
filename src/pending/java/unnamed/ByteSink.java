/*
 * A destination for bytes. Each write takes a range of the array given by an offset and a length.
 */
package unnamed;

public abstract class ByteSink {
    public abstract void write(byte[] bytes, int offset, int length);
}
