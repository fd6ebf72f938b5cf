/*
 * Guards a broadcast's pending result. Construction schedules a timeout task 9000 ms later, and
 * finishOnce finishes the result and cancels that task, at most once per instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutBroadcastFinisher {

    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final ScheduledFuture<?> timeoutFuture;
    public boolean finished = false;

    public TimeoutBroadcastFinisher(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService executorService) {
        this.intent = intent;
        this.pendingResult = pendingResult;

        // The scheduled task is given this finisher and the intent.
        timeoutFuture = executorService.schedule(new FinishTimeoutTask(this, intent), 9000L, TimeUnit.MILLISECONDS);
    }

    public final synchronized void finishOnce() {
        // The synchronized flag check lets only the first call finish the result; cancel(false)
        // does not interrupt a timeout task that is already running.
        if (!finished) {
            pendingResult.finish();
            timeoutFuture.cancel(false);
            finished = true;
        }
    }
}
