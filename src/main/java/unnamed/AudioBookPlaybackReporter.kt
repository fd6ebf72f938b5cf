/*
 * Reports the current audiobook playback position to the controller through pushProgress.
 * setBookId subscribes to the event bus. BookSlot and TrackChangedEvent events then supply partId,
 * and player state events switch between a repeating 10-second report while playing and a single
 * 30-second delayed update after pausing. resetState flushes the position, stops the report loop,
 * clears both ids and unsubscribes.
 */
package unnamed

import android.os.Handler
import com.belroto.meb.audiobook.ui.services.AudioBookService
import org.greenrobot.eventbus.Subscribe

internal class AudioBookPlaybackReporter(
    private val audioBookManager: AudioPlaybackController
) {
    /**
     * While bookId or partId is null, nothing is sent; both send methods return early.
     */
    private var bookId: Int? = null
    var partId: Int? = null
        private set

    private val reportHandler = Handler()
    private val updateHandler = Handler()

    /**
     * These flags keep at most one pending post per handler, so repeated play or pause events do
     * not stack timers.
     */
    private var isReportScheduled = false
    private var isUpdateScheduled = false

    private var isEventRegistered = false

    // 再生位置を送信し、次回の送信を予約する
    private val reportTask = Runnable {
        // The flag is cleared before scheduleReport so the loop can re-arm itself, sending at 10s,
        // 20s, 30s and so on.
        isReportScheduled = false
        sendPlaybackProgress()
        scheduleReport()
    }

    private val updateTask = Runnable {
        // Unlike reportTask, this runs once and is not rescheduled.
        isUpdateScheduled = false
        sendPlaybackProgress()
        sendPausedProgress()
    }

    companion object

    fun setBookId(bookId: Int) {
        this.bookId = bookId
        // Repeated calls only replace the id and register once.
        if (isEventRegistered) return
        isEventRegistered = true
        subscribeBus()
    }

    private fun cancelUpdate() {
        updateHandler.removeCallbacksAndMessages(null)
        isUpdateScheduled = false
    }

    private fun cancelReport() {
        reportHandler.removeCallbacksAndMessages(null)
        isReportScheduled = false
    }

    private fun scheduleUpdate() {
        if (isUpdateScheduled) return
        isUpdateScheduled = true
        updateHandler.postDelayed(updateTask, 30 * 1000L) // 30s
    }

    private fun scheduleReport() {
        if (isReportScheduled) return
        isReportScheduled = true
        reportHandler.postDelayed(reportTask, 10 * 1000L) // 10s
    }

    private fun sendPlaybackProgress() {
        val player = AudioBookService.player ?: return
        val position = player.currentPosition
        val bookId = this.bookId ?: return
        val partId = this.partId ?: return
        // sendPausedProgress below is identical except it passes false.
        audioBookManager.pushProgress(bookId, partId, position, true)
    }

    private fun sendPausedProgress() {
        val player = AudioBookService.player ?: return
        val position = player.currentPosition
        val bookId = this.bookId ?: return
        val partId = this.partId ?: return
        audioBookManager.pushProgress(bookId, partId, position, false)
    }

    fun resetState() {
        sendPlaybackProgress()
        sendPausedProgress()
        cancelReport()
        bookId = null
        partId = null

        if (!isEventRegistered) return
        unsubscribeBus()
        isEventRegistered = false
    }

    @Subscribe
    fun onBookDetailSuccess(event: BookSlot) {
        val eventBookId = event.book.id
        // Events arriving before setBookId or after resetState are ignored.
        val expectedBookId = bookId ?: return
        if (eventBookId == expectedBookId) {
            partId = event.count
        }
    }

    @Subscribe
    fun onExoPlayerStateChange(event: OnExoPlayerStateChange) {
        // Playing starts the report loop and drops any pending paused update; pausing does the
        // reverse.
        if (event.isPlay) {
            scheduleReport()
            cancelUpdate()
        } else {
            cancelReport()
            scheduleUpdate()
        }
    }

    @Subscribe
    fun onTrackChanged(event: TrackChangedEvent) {
        // partId is taken without checking the book, but the send still needs bookId set.
        partId = event.chapterId
        sendPlaybackProgress()
    }
}
