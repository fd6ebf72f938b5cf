package unnamed

import java.io.ByteArrayOutputStream

/**
 * Gives direct access to the internal buffer; only the first size() bytes of it are valid.
 */
class ExposedByteStream(initialCapacity: Int) : ByteArrayOutputStream(initialCapacity) {

    /** Returns the internal buffer without copying it. */
    fun getBuffer(): ByteArray = buf

}
