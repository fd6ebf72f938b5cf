/*
 * Stores the application context obtained from the given Context, after passing both the argument
 * and the result to A40.a.
 */
package unnamed;

import android.content.Context;

/**
 * Holds application context
 */
public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        A40.a(context);
        Context applicationContext = context.getApplicationContext();
        A40.a(applicationContext);
        appContext = applicationContext;
    }
}
