/*
 * Runnable that appends one formatted entry to the persisted error log of its owner FilterLogger.
 * It captures the level, message and up to three arguments when built. When run, it first fills in
 * the owner's type character and start time if they are still unset, then builds and stores the
 * entry.
 */
package unnamed;

import android.util.Log;

public final class LogWriteTask implements Runnable {

    public LogWriteTask(FilterLogger owner, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.owner = owner;
        this.level = level;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        PersistedConfig persistence = this.owner.app.getPersistedConfig();
        // When the persisted config is not ready, the entry is dropped and only an error is logged
        // through the owner.
        if (!persistence.isInitialized()) {
            this.owner.log(Log.ERROR, "Persisted config not initialized. Not logging error/warn");
            return;
        }

        // Entry format: "2", level character, type character, start time, ":", formatted message
        if (FilterLogger.getTypeChar(this.owner) == 0) {
            if (this.owner.getEnvironment().isUpperCaseType()) {
                this.owner.prepare();
                FilterLogger.setTypeChar(this.owner, 'C');
            } else {
                this.owner.prepare();
                FilterLogger.setTypeChar(this.owner, 'c');
            }
        }

        if (FilterLogger.getStartTime(this.owner) < 0) {
            FilterLogger.setStartTime(this.owner, this.owner.getEnvironment().getInitTime());
        }
        StringBuilder sb = new StringBuilder();
        String logLevelChar = "01VDIWEA?";
        sb.append(2);
        // The level indexes the table directly: Log.WARN (5) gives 'W' and Log.ERROR (6) gives
        // 'E', while a level outside 0 to 8 throws.
        sb.append(logLevelChar.charAt(this.level));
        sb.append(FilterLogger.getTypeChar(this.owner));
        sb.append(FilterLogger.getStartTime(this.owner));
        sb.append(":");

        sb.append(FilterLogger.formatMessage(true, this.message,
                this.firstArg, this.secondArg, this.thirdArg));

        String entry = sb.toString();
        // Entries are capped at 1024 characters before they are stored.
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        persistence.errorLog.add(entry, 1);
    }

    public final FilterLogger owner;
    public final int level;
    public final String message;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
}
