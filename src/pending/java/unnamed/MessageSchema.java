/*
 * Operations a concrete schema supplies for a message type T and its builder type B. They convert
 * an object to a message and store or build it on an instance. They serialize through a
 * FieldWriter, merge two messages, hash them and give their serialized size, and add long or
 * ByteSequence values to a builder by field number.
 */
package unnamed;

public abstract class MessageSchema<T, B> {
  public abstract T toMessage(Object message);
  public abstract void serializeTo(T message, FieldWriter writer);
  public abstract void serializeMessageSetTo(T message, FieldWriter writer);

  public abstract void setMessage(Object instance, T message);
  public abstract void ensureMutable(Object instance);

  public abstract B newBuilder();
  public abstract void setBuilder(Object instance, B builder);

  public abstract T mergeMessages(T first, T second);

  public abstract int hashMessage(T message);
  public abstract int getSerializedSize(T message);

  public abstract void addLong(B builder, int field, long value);
  public abstract void addBytes(B builder, int field, ByteSequence value);
}
