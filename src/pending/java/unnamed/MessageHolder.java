/*
 * Loading this class runs SchemaLoader.initialize once, before any MessageHolder is used.
 */
package unnamed;

public class MessageHolder<MessageType extends MessageLite> implements MessageParser<MessageType> {

    static {
        SchemaLoader.initialize();
    }

}
