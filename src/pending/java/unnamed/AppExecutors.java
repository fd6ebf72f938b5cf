/*
 * Exposes one shared Executor, assigned in the static initializer. MainThreadExecutor posts each
 * runnable to a Handler on the main looper, so it runs later on the UI thread rather than inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor executor;

    static {
        new MainThreadExecutor();
        executor = new DirectExecutor();
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }
}
