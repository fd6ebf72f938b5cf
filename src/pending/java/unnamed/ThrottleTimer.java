/*
 * Records when an update last happened, using an injected clock, and reports whether an hour has
 * passed since then.
 */
package unnamed;

public final class ThrottleTimer {
    public long lastUpdateMillis;
    public final ClockSource clock;

    public ThrottleTimer(ClockSource clockSource) {
        Preconditions.a(clockSource);
        this.clock = clockSource;
    }

    public final void updateTimestamp() {
        this.lastUpdateMillis = this.clock.currentTimeMillis();
    }

    public final void reset() {
        this.lastUpdateMillis = 0;
    }

    public final boolean isExpired(long j) {
        // Zero means never updated or reset, and counts as expired. Otherwise, for example, an
        // update at 1000 ms checked at 3601000 ms gives a difference of 3600000 and is expired.
        if (this.lastUpdateMillis == 0) {
            return true;
        }
        // the argument is not used; the period is fixed at one hour
        return clock.currentTimeMillis() - this.lastUpdateMillis >= 3600000L;
    }
}
