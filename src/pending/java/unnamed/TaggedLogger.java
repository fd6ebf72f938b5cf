/*
 * Fixes a FilterLogger's level and its timestamp and thread switches, so callers pass only a
 * message and up to three arguments. Each method forwards to the same seven-argument log call and
 * fills the argument slots it does not receive with null.
 */
package unnamed;

public final class TaggedLogger {
    public final FilterLogger logger;
    /**
     * Passed unchanged on every call, so one TaggedLogger always logs at one level.
     */
    public final int level;
    public final boolean showTimestamp;
    public final boolean showThread;

    public TaggedLogger(FilterLogger logger, int level, boolean showTimestamp, boolean showThread) {
        this.logger = logger;
        this.level = level;
        this.showTimestamp = showTimestamp;
        this.showThread = showThread;
    }

    public final void log(String message) {
        logger.log(level, showTimestamp, showThread, message, (Object) null, (Object)
                null, (Object) null);
    }

    public final void logWithArg(String message, Object arg0) {
        logger.log(level, showTimestamp, showThread, message, arg0, (Object) null, (Object)
                null);
    }

    public final void logWithTwoArgs(String message, Object arg1, Object arg2) {
        logger.log(level, showTimestamp, showThread, message, arg1, arg2, (Object) null);
    }

    public final void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        logger.log(level, showTimestamp, showThread, message, arg1, arg2, arg3);
    }
}
