/*
 * Runs a sleep timer that calls onAlarmCall either after a set number of minutes, through a
 * delayed Handler post, or in zero-minute mode on the next TrackChangedEvent for the chosen track
 * id. startTimer picks the mode and first clears any earlier post. onTrackChanged is an EventBus
 * subscriber: it remembers each event's sequence number and fires the zero-minute mode.
 */
package unnamed

import android.os.Handler
import org.greenrobot.eventbus.Subscribe

class SleepTimer(private val onAlarmCall: () -> Unit) {

    companion object {
        /**
         * These values feed startTimer: -1 cancels, 0 waits for the next track change, and the
         * rest are minutes.
         */
        val sleepOptions = intArrayOf(-1, 10, 15, 30, 45, 60, 0)
    }

    private val handler: Handler
    private var trackId: Int? = null
    var timerMinutes: Int? = null
        private set
    var alarmTimeMillis: Long? = null
        private set
    private var previousTrackId: Int? = null
    private var pendingTrackId: Int? = null


    init {
        subscribeBus()
        handler = Handler()
    }

    fun setTrackId(trackId: Int) {
        this.trackId = trackId
    }

    fun reset() {
        startTimer(null)
        trackId = null
        previousTrackId = null
        pendingTrackId = null
        alarmTimeMillis = null
    }

    @Subscribe
    fun onTrackChanged(event: TrackChangedEvent) {
        val trackId = event.bookId
        // Events for other ids are ignored, and so is every event that comes before setTrackId.
        if (this.trackId == null || trackId != this.trackId!!) {
            return
        }
        // timer set to "end of track": fire once the remembered track has finished
        if (timerMinutes != null && timerMinutes == 0 && previousTrackId == pendingTrackId) {
            pendingTrackId = null
            startTimer(null)
            alarmTimeMillis = null
            onAlarmCall.invoke()
        }

        // This is updated after the check. After startTimer(0) copies it into pendingTrackId, the
        // first matching event still sees the two equal and fires.
        previousTrackId = event.sequenceNo
    }

    fun startTimer(minutes: Int?) {
        if (minutes == null || minutes == -1) {
            // cancel timer
            handler.removeCallbacksAndMessages(null)
            pendingTrackId = null
            alarmTimeMillis = null
            timerMinutes = -1
            return
        } else if (minutes == 0) {
            handler.removeCallbacksAndMessages(null)
            pendingTrackId = previousTrackId
            alarmTimeMillis = null
            timerMinutes = 0
            return
        }
        timerMinutes = minutes
        // The Long literal makes the product a Long, so 30 minutes gives 1,800,000 ms.
        val delay = minutes * 60 * 1000L
        handler.removeCallbacksAndMessages(null)
        pendingTrackId = null
        alarmTimeMillis = System.currentTimeMillis() + delay
        handler.postDelayed({
            pendingTrackId = null
            timerMinutes = null
            alarmTimeMillis = null
            onAlarmCall.invoke()
        }, delay)
    }
}
