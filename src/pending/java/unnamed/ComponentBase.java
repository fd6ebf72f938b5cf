/*
 * Base for components that register with component when constructed and must be initialized
 * exactly once. initialize calls isEnabled, notifies component through onInitialized and then sets
 * initialized, so a second call throws. checkInitialized throws until that has happened.
 */
package unnamed;

public abstract class ComponentBase extends ComponentWrapper {

    public boolean initialized;

    public ComponentBase(AppComponent appComponent) {
        super(appComponent);
        // This runs inside the superclass constructor, so this is handed over before any subclass
        // constructor body has run.
        this.component.register(this);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (!initialized) {
            isEnabled();
            this.component.onInitialized();
            this.initialized = true;
        } else {
            throw new IllegalStateException("Can't initialize twice");
        }
    }

    public abstract boolean isEnabled();
}
