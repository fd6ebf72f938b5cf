/*
 * Contract for a comparable description of one message field: its number and types, whether it
 * repeats or is packed, and how values and messages are merged into a builder.
 */
package unnamed;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {

    int getNumber();

    MessageLiteBuilder mergeFrom(MessageLiteBuilder messageBuilder, MessageLite messageLite);

    JavaType getLiteType();

    FieldType2 getLiteJavaType();

    boolean isRepeated();

    boolean isPacked();

    Copyable mergeMessage(Copyable messageLite, Copyable messageLite2);
}
