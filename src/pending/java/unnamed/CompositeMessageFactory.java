package unnamed;

/**
 * An implementation of a {@link MessageFactory} that delegates to the first
 * of multiple factory implementations that supports a message type.
 */
public final class CompositeMessageFactory implements MessageFactory {

    public MessageFactory[] factories;

    /**
     * A class constructor.
     * 
     * @param factories The factories this composite factory delegates to.
     */
    public CompositeMessageFactory(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        for (MessageFactory factory : factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Ef0 createMessageInfo(Class<?> clazz) {
        // Factories are tried in array order, so when several support a type the first one wins.
        for (MessageFactory factory : factories) {
            if (factory.isSupported(clazz)) {
                return factory.createMessageInfo(clazz);
            }
        }

        // Thrown when no factory supports the type; callers can check isSupported first to avoid
        // it.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }
}
