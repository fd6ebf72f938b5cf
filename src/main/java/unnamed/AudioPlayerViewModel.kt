/*
 * Holds the observable state that an audio player screen binds to: visibility flags, book text,
 * the chapter list, the player, the sleep timer and playback speed. Callers push new values
 * through its setters, and the time-based setters turn second counts into clock strings through
 * formatTime before storing them.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat

import com.belroto.meb.R
import com.belroto.meb.audiobook.ui.BookChapterModel
import com.google.android.exoplayer2.Player

class AudioPlayerViewModel(speed: Float) {
    val controlsVisible = ObservableBoolean(true)
    val chapterListVisible = ObservableBoolean(false)
    val title = ObservableField<String>("")
    val currentChapter = ObservableField<BookChapterModel>()
    val subtitle = ObservableField<String>("")
    val author = ObservableField<String>("")
    val remainingTime = ObservableField<String>("")
    val sleepTimeDisplay = ObservableField<String>("")
    val sleepTimerActive = ObservableBoolean(false)
    val chapters = ObservableField<List<BookChapterModel>>(emptyList())
    val source = ObservableField<Player>()
    /**
     * Speed can be read from outside only through playbackSpeedState or playbackSpeedValue, and
     * changed only through setPlaybackSpeed.
     */
    private val playbackSpeed = ObservableFloat(speed)
    val playbackSpeedState: ObservableFloat
        get() = playbackSpeed

    val message = ObservableField<String>()

    val playbackSpeedValue: Float
        get() = playbackSpeed.get()

    fun setPlaybackSpeed(value: Float) {
        playbackSpeed.set(value)
    }

    /**
     * Adds a leading minus sign, so 90 seconds shows as -1:30.
     */
    fun updateRemainingTime(seconds: Int) {
        remainingTime.set("-${formatTime(seconds)}")
    }

    fun setSource(source: Player?) {
        this.source.set(source)
    }

    /**
     * End-of-chapter mode ignores seconds and shows a fixed resource string. Otherwise a null
     * count clears the display and marks the timer inactive.
     */
    fun updateSleepTimer(seconds: Int?, atEndOfChapter: Boolean) {
        if (atEndOfChapter) {
            sleepTimeDisplay.set(StringResources.getString(R.string.audio_sleep_time_current_chapter_for_display))
            sleepTimerActive.set(true)
        } else {
            sleepTimeDisplay.set(if (seconds == null) "" else formatTime(seconds))
            sleepTimerActive.set(seconds != null)
        }
    }

    fun resetPanels() {
        controlsVisible.set(false)
        chapterListVisible.set(true)
    }

    /**
     * Splits the total into hours, minutes and seconds, so 3725 gives 1:02:05. 125 gives 2:05,
     * with no hour part and no minute padding.
     */
    fun formatTime(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds - hours * 3600) / 60
        val seconds = totalSeconds - (hours * 3600 + minutes * 60)

        val timeBuilder = StringBuilder()
        if (hours != 0) {
            timeBuilder.append("$hours:")
        }
        // Pad minutes with a leading zero only when hours are shown
        if (hours > 0 && minutes < 10) {
            timeBuilder.append("0$minutes:")
        } else {
            timeBuilder.append("$minutes:")
        }

        // A negative remainder is printed as 00 instead of with a minus sign.
        if (seconds < 0) {
            timeBuilder.append("00")
        } else if (seconds < 10) {
            timeBuilder.append("0$seconds")
        } else {
            timeBuilder.append(seconds.toString())
        }
        return timeBuilder.toString()
    }
}
