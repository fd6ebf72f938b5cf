/*
 * Iterator over Byte values that also offers nextByte, returning a primitive byte.
 */
package unnamed;

import java.util.Iterator;

public interface KeyIterator extends Iterator<Byte> {
    byte nextByte();
}
