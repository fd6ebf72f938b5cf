/*
 * Calls onPollingCall on a background HandlerThread every five minutes (1000 × 60 × 5 = 300000 ms)
 * once startPolling has run. resetPolling restarts the wait from zero. The handler and its thread
 * are created lazily on first use.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread

class PollingScheduler(private val onPollingCall: () -> Unit) {

    var isPolling = false

    private val handler: Handler by lazy {

        Handler(handlerThread.looper)
    }

    private val handlerThread: HandlerThread by lazy(HandlerThreadFactory)

    private val pollingTask = object : Runnable {

        override fun run() {

            onPollingCall.invoke()

            // The task posts itself again after each call, so the cycle continues until this
            // handler's pending posts are removed.
            handler.postDelayed(this, 1000 * 60 * 5L)
        }
    }

    fun startPolling() {

        if (isPolling) {

            return
        }

        isPolling = true

        // The first call comes after a full five minutes, not at once.
        handler.postDelayed(pollingTask, 1000 * 60 * 5L)
    }

    fun resetPolling() {

        if (false == isPolling) {

            return
        }

        // Clears every pending post on this handler, the queued task included, before queuing the
        // task again, so only one chain runs.
        handler.removeCallbacksAndMessages(null)

        handler.postDelayed(pollingTask, 1000 * 60 * 5L)
    }

    private object HandlerThreadFactory : () -> HandlerThread {

        override fun invoke(): HandlerThread {

            return HandlerThread("NotificationStatusPollingHandler").also {

                it.start()
            }
        }
    }
}
