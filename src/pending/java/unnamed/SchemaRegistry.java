/*
 * Shared cache of message schemas keyed by class. getSchema returns a cached schema or has the
 * factory create one and stores it with putIfAbsent, so two threads asking at once may both create
 * one but both get back the single stored instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap();
    public final SchemaFactory schemaFactory = new SchemaFactoryImpl();

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }

    public final <T> Schema<T> getSchema(Class<T> messageType) {
        ByteUtil.requireNonNullWithMessage(messageType, "messageType");
        Schema<T> schema = (Schema) this.schemaCache.get(messageType);
        if (schema != null) {
            return schema;
        }
        Schema<T> messageSchema = (Schema<T>) this.schemaFactory.createSchema(messageType);
        ByteUtil.requireNonNullWithMessage(messageType, "messageType");
        ByteUtil.requireNonNullWithMessage(messageSchema, "schema");
        // putIfAbsent returns the schema another thread stored first, and that one is returned
        // instead of the new one.
        Schema<T> putIfAbsent = (Schema<T>) this.schemaCache.putIfAbsent(messageType, messageSchema);
        return putIfAbsent != null ? putIfAbsent : messageSchema;
    }

    public final <T> Schema<T> getSchema(T message) {
        // Looks up by the runtime class, so a subclass instance gets its own class's schema; a
        // null message throws NullPointerException.
        return (Schema<T>) getSchema(message.getClass());
    }
}
