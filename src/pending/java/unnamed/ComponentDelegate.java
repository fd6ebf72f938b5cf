/*
 * Wraps one component and forwards every method to it unchanged, including release; startSession
 * and stopSession call through to whatever getStore returns. The wrapped component is set once at
 * construction, after a check, and is never replaced, so every call reaches the same instance.
 */
package unnamed;

import android.content.Context;

public class ComponentDelegate implements AppComponent2 {

	public final AppComponent3 component;

	public ComponentDelegate(AppComponent3 component) {
		A40.checkNotNull(component);
		this.component = component;
	}

	public void release() {
		component.release();
	}

	public void startSession() {
		// Fetches the store anew on each call rather than caching it.
		component.getStore().startSession();
	}

	public void stopSession() {
		component.getStore().stopSession();
	}

	@Override
	public Context getContext() {
		return component.getContext();
	}

	public ConfigStore getConfig2() {
		return component.getConfig2();
	}

	@Override
	public NetworkModule getStore() {
		return component.getStore();
	}

	public AnalyticsTracker3 getAnalytics() {
		return component.getAnalytics();
	}

	public DatabaseStore getDatabase() {
		return component.getDatabase();
	}

	@Override
	public ClockSource getClock() {
		return component.getClock();
	}

	public SettingsStore getSettings() {
		return component.getSettings();
	}

	public SessionStore getSession() {
		return component.getSession();
	}

	@Override
	public MainThreadUtil getConfig() {
		return component.getConfig();
	}

	@Override
	public FilterLogger getLogger() {
		return component.getLogger();
	}
}
