/*
 * A ClockSource backed by the platform clocks, shared as a single instance created in the static
 * initializer.
 */
package unnamed;

import android.os.SystemClock;

public class SystemClockSource implements ClockSource
{
    public static final SystemClockSource instance;

    static {
        instance = new SystemClockSource();
    }

    public static ClockSource getInstance() {
        return SystemClockSource.instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtimeMillis() {
        // Milliseconds since boot, including deep sleep and unaffected by changes to the wall
        // clock.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        // Useful only for measuring intervals, since its origin is arbitrary.
        return System.nanoTime();
    }
}
