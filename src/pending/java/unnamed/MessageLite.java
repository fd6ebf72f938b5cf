/*
 * Contract for a message that reports its serialized size, creates builders, merges from a stream
 * and converts itself to bytes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzel;

public interface MessageLite extends MessageOrBuilder {
    int getSerializedSize();

    MessageBuilder newBuilder();

    void mergeFrom(zzel stream);

    MessageBuilder toBuilder();

    ByteSequence toByteString();
}
