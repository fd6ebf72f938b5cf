/*
 * Adapts an AppComponent to AppComponent2, forwarding store, data-source and config lookups to it
 * and handing its host to the ComponentDelegate base.
 */
package unnamed;

public class ComponentWrapper extends ComponentDelegate implements AppComponent2 {
    public final AppComponent component;

    public ComponentWrapper(AppComponent appComponent) {
        super(appComponent.getHost());

        Preconditions.checkNotNull(appComponent);

        this.component = appComponent;
    }

    /**
     * Each getter asks the wrapped component anew on every call; nothing is cached here.
     */
    public NumberUtils getStoreProvider() {
        return this.component.getStoreProvider();
    }

    public DataSource getDataSource() {
        return this.component.getDataSource();
    }

    public ConfigProvider getConfigProvider() {
        return this.component.getConfigProvider();
    }
}
