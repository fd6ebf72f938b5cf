package unnamed;

/**
 * Stub whose operations throw an UnsupportedOperationException with the given message.
 */
public class UnsupportedStub extends ConnectionListeners {

    public final String message;

    /**
     * Both open and close always throw UnsupportedOperationException with this message.
     */
    public UnsupportedStub(String message) {
        this.message = message;
    }

    @Override
    public void open() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException(message);
    }
}
