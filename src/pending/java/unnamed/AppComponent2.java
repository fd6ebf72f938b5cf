/*
 * Accessors for a Context and the app-wide logger, config, store and clock.
 */
package unnamed;

import android.content.Context;

public interface AppComponent2 {
    Context getContext();

    FilterLogger getLogger();

    MainThreadUtil getConfig();

    AppStore getStore();

    AppClock getClock();
}
