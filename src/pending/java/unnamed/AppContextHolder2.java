/*
 * Keeps the application context of a given context, rejecting a null context or application
 * context through Preconditions; both fields and both getters return the same reference.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder2
{

    public final Context a;
    public final Context b;

    public AppContextHolder2(Context context)
    {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Application context can't be null");
        a = applicationContext;
        b = a;
    }

    public final Context getAppContext() {
        return this.a;
    }

    public final Context getAppContextRef() {
        return this.b;
    }
}
