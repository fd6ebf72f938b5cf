/*
 * Tracks a one-time initialization flag for a delegate that registers itself with its owning
 * AppComponent3 when constructed. Either initializeIfNeeded or forceInitialize may succeed once;
 * any later call to either throws. checkInitialized throws until the flag is set.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentDelegate {
    public boolean initialized;

    public InitializableComponent(final AppComponent3 appComponent) {
        super(appComponent);
        this.component.register(this);
    }

    public abstract boolean canInitialize();

    public final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initializeIfNeeded() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When canInitialize returns false, the owner is notified and the flag set without calling
        // onInitialize; when it returns true, nothing changes.
        if (!this.canInitialize()) {
            this.component.onComponentInitialized();
            this.initialized = true;
        }
    }

    public void onInitialize() {
    }

    public final void forceInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Order matters: the subclass hook runs first, then the owner is notified, then the flag
        // is set.
        this.onInitialize();
        this.component.onComponentInitialized();
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
