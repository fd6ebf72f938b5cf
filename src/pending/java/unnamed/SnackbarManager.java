/*
 * Tracks which snackbar is showing and which is queued next. Each is held as a record with a weak
 * reference to its callback, a duration and a pause flag. Public methods find a record by
 * comparing callbacks and act while holding one lock. Timeouts run through a main-looper Handler
 * whose message carries the record itself, so clearing that record's messages cancels its timeout.
 * When a timeout fires for a record that is still current or next, its callback is told to dismiss
 * with event 2, and once onDismissed is reported for the current one, the queued record is
 * promoted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    public static SnackbarManager instance;
    public SnackbarRecord currentRecord;
    public SnackbarRecord nextRecord;
    public final Object lock = new Object();

    /**
     * Only what 0 is handled, matching the messages scheduleTimeout posts; other codes return
     * false.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what != 0) {
                return false;
            } else {
                SnackbarManager.this.onTimeout((SnackbarRecord)message.obj);
                return true;
            }
        }
    });

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static SnackbarManager getInstance() {
        if(instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }
    
    public interface Callback {
        void onShown();
        void onDismissed(int event);
    }

    public final boolean isCurrent(SnackbarManager.Callback callback) {
        return this.currentRecord != null && this.currentRecord.isFor(callback);
    }

    public final boolean isNext(SnackbarManager.Callback callback) {
        return this.nextRecord != null && this.nextRecord.isFor(callback);
    }

    /**
     * The current record is checked first, so a callback that is current is dismissed there even
     * if it also matches next. This only notifies the callback; the record stays in place until
     * onDismissed.
     */
    public void dismiss(SnackbarManager.Callback callback, int event) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.dismissRecord(this.currentRecord, event);
            } else if(this.isNext(callback)) {
                this.dismissRecord(this.nextRecord, event);
            }

        }
    }

    /**
     * Clears the current record only when this callback owns it, then promotes the queued record
     * if there is one.
     */
    public void onDismissed(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.currentRecord = null;
                if(this.nextRecord != null) {
                    this.showNext();
                }
            }

        }
    }

    public void restartTimeout(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    /**
     * Removing the record's messages stops the pending timeout. resumeTimeout later schedules the
     * full duration again, not the time that was left.
     */
    public void pauseTimeout(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback) && !this.currentRecord.paused) {
                this.currentRecord.paused = true;
                this.handler.removeCallbacksAndMessages(this.currentRecord);
            }

        }
    }

    public void resumeTimeout(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback) && this.currentRecord.paused) {
                this.currentRecord.paused = false;
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    /**
     * Positive durations are used directly as milliseconds. Clearing earlier messages for the same
     * record keeps at most one pending timeout per record; for example, restartTimeout on a record
     * with duration -1 cancels the old message and posts a new one 1500 ms out.
     */
    public final void scheduleTimeout(SnackbarManager.SnackbarRecord record) {
        int duration = record.duration;
        // -2 never times out; -1 uses the short delay, any other non-positive value the long one
        if(duration == -2) {
            return;
        }

        if(duration <= 0) {
            if(duration == -1) {
                duration = 1500;
            } else {
                duration = 2750;
            }
        }

        this.handler.removeCallbacksAndMessages(record);
        this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), duration);
    }

    public boolean isCurrentOrNext(SnackbarManager.Callback callback) {
        synchronized(this.lock) {
            return this.isCurrent(callback) || this.isNext(callback);
        }
    }

    /**
     * Called with the lock held, from onDismissed. If the queued callback was already collected,
     * nothing becomes current. No timeout is scheduled here.
     */
    public final void showNext() {
        if(this.nextRecord != null) {
            this.currentRecord = this.nextRecord;
            this.nextRecord = null;
            Callback callback = this.currentRecord.callbackRef.get();
            if(callback != null) {
                callback.onShown();
            } else {
                this.currentRecord = null;
            }
        }
    }

    /**
     * Returns false, leaving any pending timeout in place, when the callback has been collected.
     */
    public final boolean dismissRecord(SnackbarManager.SnackbarRecord record, int event) {
        SnackbarManager.Callback callback = record.callbackRef.get();
        if(callback != null) {
            this.handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the main looper. A message for a record that is no longer current or next is
     * ignored.
     */
    public void onTimeout(SnackbarManager.SnackbarRecord record) {
        synchronized(this.lock) {
            if(this.currentRecord == record || this.nextRecord == record) {
                this.dismissRecord(record, 2);
            }

        }
    }

    public static class SnackbarRecord {
        public WeakReference<SnackbarManager.Callback> callbackRef;
        public int duration;
        public boolean paused;

        /**
         * A null argument never matches, and neither does a record whose callback was collected,
         * since get() then returns null.
         */
        public boolean isFor(SnackbarManager.Callback callback) {
            return callback != null && this.callbackRef.get() == callback;
        }
    }
}
