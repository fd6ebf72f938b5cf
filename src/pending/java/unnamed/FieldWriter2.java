/*
 * Abstract contract, typed by a field descriptor, for reading, writing, sizing and clearing
 * message fields and extension sets; a subclass supplies every operation.
 */
package unnamed;

import java.util.Map;

public abstract class FieldWriter2<T extends FieldDescriptor<T>> {

    public abstract int computeEntrySize(Map.Entry<?, ?> entry);

    public abstract FieldSet<T> getFieldWriter(Object object);

    public abstract Object readField(SchemaLoader loader, MessageLite message, int number);

    public abstract void writeEntry(FieldWriter writer, Map.Entry<?, ?> entry);

    public abstract boolean hasField(MessageLite object);

    public abstract FieldSet<T> getExtensionWriter(Object object);

    public abstract void clearField(Object object);
}
