/*
 * Forwards lifecycle calls and service lookups to the owning AppComponent3. release, startSession
 * and stopSession implement AppComponent2 by delegating to the component and its scheduler; each
 * getter returns the matching manager from the component without extra logic.
 */
package unnamed;

public class LifecycleDelegate extends ComponentDelegate implements AppComponent2 {
    public LifecycleDelegate(final AppComponent3 appComponent) {
        super(appComponent);
        // Runs after the superclass constructor has received the argument, because super must come
        // first.
        NullChecks.checkNotNull(appComponent);
    }

    @Override
    public void release() {
        this.component.releaseAll();
    }

    @Override
    public void startSession() {
        this.component.getScheduler().start();
    }

    @Override
    public void stopSession() {
        this.component.getScheduler().stop();
    }

    public void notSupported() {
        // This method never returns normally: after checkSupported, throw null raises a
        // NullPointerException.
        this.component.checkSupported();
        throw null;
    }

    public ConfigStore getConfig3() {
        return this.component.getConfigStore();
    }

    public StorageManager getStorage() {
        return this.component.getStorageManager();
    }

    public AnalyticsManager getAnalytics2() {
        return this.component.getAnalyticsManager();
    }

    public AppMeasurementImpl getSession2() {
        return this.component.getAppMeasurement();
    }

    public DispatchController getNetwork() {
        return this.component.getDispatchController();
    }

    public PreferenceStore getPreferences() {
        return this.component.getPreferenceStore();
    }

    public CacheManager getCache() {
        return this.component.getCacheManager();
    }
}
