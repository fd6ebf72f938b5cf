/*
 * Drives an audiobook player screen: it fills one AudioPlayerViewModel from event-bus events about
 * book loading, downloads, track changes and player state, and passes user actions on to the
 * AudioPlaybackController. attachView has to come first, because it binds the view model,
 * subscribes to the bus and asks the controller to load the book; the resulting BookSlot event
 * fills bookModel, and most handlers do nothing until then. Two Handlers run one-second loops, one
 * for the sleep-timer countdown and one for time-left text while playing. onViewDestroyed stops
 * both loops, unsubscribes and stops playback.
 */
package com.belroto.meb.audiobook.ui

import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import com.belroto.meb.R
import com.belroto.meb.audiobook.ui.services.AudioBookService
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.AudioBookmark
import unnamed.AudioPlaybackController
import unnamed.AudioPlayerViewModel
import unnamed.AudioSpeedPopupItem
import unnamed.AudioBookView
import unnamed.AudioSleepPopupItem
import unnamed.BookmarksLoadedEvent
import unnamed.BookSlot
import unnamed.BookmarkItem
import unnamed.ChapterMissingEvent
import unnamed.DownloadProgressEvent
import unnamed.LocalizationHelper
import unnamed.OnExoPlayerStateChange
import unnamed.OnStartAudioBookChaptersDownloadQueue
import unnamed.ServiceCreatedEvent
import unnamed.ServiceDestroyedEvent
import unnamed.SleepTimer
import unnamed.TrackChangedEvent
import unnamed.getDurationLeft
import unnamed.subscribeBus
import unnamed.toUiModel
import unnamed.toUiModels
import unnamed.unsubscribeBus
import unnamed.zoomLevels

/**
 * bookId filters the incoming events that carry a book id, and bookManager receives every
 * playback, bookmark and sleep-timer command.
 */
class AudioBookPresenterImpl(
        private val bookId: Int,
        private val bookManager: AudioPlaybackController
) : AudioBookPresenter {
    private var view: AudioBookView? = null
    /**
     * Stays null until a BookSlot for this bookId arrives, so chapter-related handlers return
     * early before that.
     */
    private var bookModel: AudioBookModel? = null
    private val viewState: AudioPlayerViewModel = AudioPlayerViewModel(1f)
    /**
     * Labels are built from each zoomLevels value, so 1.5 becomes "1.5x", and they keep the
     * zoomLevels order so the index found in onClickSpeed selects the matching item.
     */
    private val speedChoices by lazy {
        zoomLevels.map {
            AudioSpeedPopupItem("${it}x", it)
        }
    }

    /**
     * Kept in SleepTimer.sleepOptions order so the index from onClickSleepTimer lines up; any
     * other value is passed as the minutes argument of the format string.
     */
    private val sleepChoices by lazy {
        SleepTimer.sleepOptions.map {
            AudioSleepPopupItem(when (it) {
                // no sleep timer
                -1 ->
                    LocalizationHelper.get(R.string.audio_sleep_time_not_set)!!

                // stop at the end of the current chapter
                0 ->
                    LocalizationHelper.get(R.string.audio_sleep_time_current_chapter)!!

                else ->
                    LocalizationHelper.get(R.string.audio_sleep_time, it)!!
            }, it)
        }
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that constructs the presenter, so
     * both loops run on that thread.
     */
    private val progressHandler = Handler()

    private val progressRunnable = object : Runnable {
        override fun run() {
            updatePlaybackPosition()
            // Reschedules itself every second until the handler's callbacks are removed in
            // setSleepTimer or onViewDestroyed.
            progressHandler.postDelayed(this, 1000)
        }
    }

    private val sleepHandler = Handler()

    /**
     * Refreshes time-left and remaining time, then posts itself again; onPlayerStateChanged starts
     * it on play and stops it otherwise.
     */
    private val sleepRunnable = object : Runnable {
        override fun run() {
            updateTimeLeftText()
            updateRemainingTime()
            scheduleSleepUpdates()
        }
    }

    /**
     * Computes whole-book time left from the current chapter and position, in seconds: 3725 gives
     * 1 hour and 2 minutes, leftover seconds are dropped, and when hours is 0 the hours part is an
     * empty string; the text is stored in viewState.author.
     */
    private fun updateTimeLeftText() {
        val chapterId = bookManager.currentChapterIndex ?: return
        // currentPosition is in milliseconds, so dividing by 1000 gives the whole-second position
        // that getDurationLeft takes.
        val position = (AudioBookService.player?.currentPosition ?: return) / 1000
        if (position.toInt() < 0)
            return
        val model = bookModel ?: return
        val secondsRemaining = model.getDurationLeft(chapterId, position.toInt())
        val hours = secondsRemaining / 3600
        val minutes = (secondsRemaining % 3600) / 60

        val hoursStr = if (hours == 0) "" else LocalizationHelper.get(R.plurals.audio_time_left_hours, hours, hours)!!
        val minutesStr = LocalizationHelper.get(R.plurals.audio_time_left_minutes, minutes, minutes)!!
        val remainingTime = LocalizationHelper.get(R.string.audio_time_left, hoursStr, minutesStr)!!
        viewState.author.set(remainingTime)
    }

    private fun scheduleSleepUpdates() {
        sleepHandler.postDelayed(sleepRunnable, 1000)
    }

    /**
     * Passing null removes everything queued on sleepHandler, and only sleepRunnable is ever
     * posted there.
     */
    private fun cancelSleepUpdates() {
        sleepHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Replaced as a whole by each BookmarksLoadedEvent; positions in onBookmarkSelected index into
     * this list.
     */
    var bookmarkItems: List<BookmarkItem> = emptyList()

    @Subscribe
    fun onAudioBookmarkUpdate(event: BookmarksLoadedEvent) {
        if (event.bookId != bookId)
            return

        bookmarkItems = event.items.toUiModels()
        view?.updateBookmarks(bookmarkItems)
    }

    /**
     * Not filtered by bookId, so a missing-chapter event for any book resets the panels.
     */
    @Subscribe
    fun onBookDetailFail(event: ChapterMissingEvent) = viewState.resetPanels()

    @Subscribe
    fun onBookDetailSuccess(event: BookSlot) {
        if (event.book.id != bookId)
            return

        val book = event.book.toUiModel()
        viewState.title.set(book.name)
        viewState.chapters.set(book.chapters)
        viewState.controlsVisible.set(false)

        viewState.message.set(book.bookCoverUrl)
        // Becomes null when no chapter has the event's position as its sequenceNo; the subtitle
        // gets the position and the last chapter's sequenceNo.
        viewState.currentChapter.set(book.chapters.firstOrNull { it.sequenceNo == event.position })
        viewState.subtitle.set(LocalizationHelper.get(R.string.audio_current_chapter, event.position, book.chapters.last().sequenceNo))

        bookModel = book
    }

    override fun onClickBookmark() {
        view?.showBookmarks(bookmarkItems)
    }

    override fun onBookmarkActionClicked(view: View, bookmarkItem: BookmarkItem) {
        // Plays from the bookmark's page and id, then closes the bookmark dialog.
        bookManager.playChapterAt(bookmarkItem.bookmarkPage, bookmarkItem.bookmarkId.toLong())
        this.view?.dismissBookmarkDialog()
    }

    override fun onBookmarkViewClicked(view: View, bookmark: ReaderBookmarkViewModel) {
        bookManager.saveListeningProgress()
    }

    override fun onBookmarkSelected(position: Int, bookmark: ReaderBookmarkViewModel) {
        // A position past the end of bookmarkItems is ignored, so a stale index cannot throw.
        if (position >= bookmarkItems.size) return
        bookManager.saveBookmark(bookmarkItems[position].bookmark as AudioBookmark)
    }

    override fun onBookmarkToggled(view: View, hasFocus: Boolean, item: BookmarkItem) {
        // Losing focus commits the edit; gaining focus copies the saved label into the editable
        // displayLabel.
        if (!hasFocus)
            renameBookmark(item)
        else
            item.displayLabel.set(item.label.get())
    }

    override fun onBookmarkLongClick(view: View, actionId: Int, item: BookmarkItem): Boolean {
        // Only the IME Done action commits the rename and consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            renameBookmark(item)
            return true
        }
        return false
    }

    // Saves the edited title if it is not blank and differs from the current one, otherwise restores the current title
    private fun renameBookmark(item: BookmarkItem) {
        val newTitle = item.displayLabel.get()
        // trim { it <= ' ' } strips spaces and control characters, so a title of "   " counts as
        // blank and the old label is restored below.
        if (newTitle != null && newTitle.trim { it <= ' ' }.isNotEmpty() && newTitle != item.label.get()) {
            item.label.set(newTitle)
            (item.bookmark as AudioBookmark).name = newTitle
            // Saves the whole list, with the renamed entry found by matching both bookmarkId and
            // bookmarkPage.
            bookManager.saveBookmarks(bookmarkItems.map {
                val bookmark = (it.bookmark as AudioBookmark).copy()
                if (item.bookmarkId == it.bookmarkId && item.bookmarkPage == it.bookmarkPage)
                    bookmark.name = newTitle
                bookmark
            })
            return
        }
        item.label.get()?.let { item.displayLabel.set(it) }
    }

    override fun onClickChapter() {
        val model = bookModel ?: return
        // check if the current chapter is in the list of chapters
        val i = model.chapters.indexOfFirst {
            it.sequenceNo == bookManager.currentChapterIndex
        }
        if (i == -1)
            return

        // i becomes the initial selection in the chapter list, and the view receives copied
        // chapter models.
        view?.showChapterList(i, model.chapters.map { it.copy() })
    }

    override fun onClickChapter(chapter: BookChapterModel) =
            bookManager.playChapterAt(chapter.sequenceNo)

    override fun onClickSleepTimer() {
        val currentView = view ?: return
        // indexOf gives -1 when the controller's current minutes is not among sleepOptions.
        val index = SleepTimer.sleepOptions.indexOf(bookManager.sleepTimerMinutes)
        currentView.showTimerChoices(index, sleepChoices)
    }

    override fun onClickSpeed() {
        val currentView = view ?: return
        // Float equality, so a speed not exactly in zoomLevels gives index -1.
        val index = zoomLevels.indexOf(viewState.playbackSpeedValue)
        currentView.showSpeedChoices(index, speedChoices)
    }

    override fun onClickTapToRetry() {
        viewState.controlsVisible.set(true)
        viewState.chapterListVisible.set(false)
        bookManager.openBook(bookId)
    }

    /**
     * With no current chapter nothing is played, and ?: Unit keeps the expression's type Unit.
     */
    override fun onClickTapToRetryChapter() = bookManager.currentChapterIndex?.let { chapterId ->
        bookManager.playChapterAt(chapterId)
    } ?: Unit

    @Subscribe
    fun onPlayerReady(event: ServiceCreatedEvent) =
            viewState.setSource(AudioBookService.player)

    @Subscribe
    fun onPlayerStateChanged(event: OnExoPlayerStateChange) {
        if (event.isPlay) {
            updateTimeLeftText()
            updateRemainingTime()
            // Cancelling before scheduling keeps exactly one sleepRunnable loop; repeated play
            // events would otherwise stack several loops.
            cancelSleepUpdates()
            scheduleSleepUpdates()
        } else {
            updateTimeLeftText()
            updateRemainingTime()
            cancelSleepUpdates()
        }
    }

    @Subscribe
    fun onProgressUpdateEvent(event: DownloadProgressEvent) {
        if (event.bookId != bookId)
            return

        val chapter = bookModel?.chapters?.find {
            it.sequenceNo == event.sequenceNo
        } ?: return
        chapter.update(event)
        if (!event.isComplete())
            return

        if (bookManager.currentChapterIndex != chapter.sequenceNo)
            return

        view?.setControlsVisible(true)
    }

    @Subscribe
    fun onServiceDestroy(event: ServiceDestroyedEvent) = viewState.setSource(null)

    @Subscribe
    fun onStartDownloadQueue(event: OnStartAudioBookChaptersDownloadQueue) {
        if (event.bookId != bookId)
            return

        // Sequence numbers with no matching chapter, or a null bookModel, are skipped.
        for (chapterId in event.sequencesNo) {
            bookModel?.chapters
                    ?.find { it.sequenceNo == chapterId }
                    ?.refresh()
        }
    }

    @Subscribe
    fun onTrackChanged(event: TrackChangedEvent) {
        if (event.bookId != bookId)
            return

        val item = bookModel?.chapters?.find {
            it.sequenceNo == event.sequenceNo
        } ?: return
        viewState.currentChapter.set(item)
        viewState.subtitle.set(LocalizationHelper.get(R.string.audio_current_chapter, item.sequenceNo, bookModel?.chapters?.last()?.sequenceNo))
    }

    /**
     * The view model is bound and the bus subscribed before loadBook, so the BookSlot and bookmark
     * events that loading produces are not posted before this presenter is registered.
     */
    override fun attachView(view: AudioBookView) {
        this.view = view
        view.bindViewModel(viewState)
        subscribeBus()

        bookManager.loadBook(bookId)
    }

    override fun syncProgress(syncNow: Boolean) = bookManager.syncProgress(syncNow)

    /**
     * Both values are in milliseconds: a duration of 600000 and a position of 150500 give 449
     * seconds, since the integer division drops the fraction.
     */
    private fun updateRemainingTime() {
        val currentPosition = AudioBookService.player?.currentPosition ?: return
        val duration = AudioBookService.player?.duration ?: return
        if (currentPosition < 0 || duration < 0)
            return
        val remainingTime = (duration - currentPosition) / 1000
        viewState.updateRemainingTime(remainingTime.toInt())
    }

    /**
     * Converts the controller's remaining sleep time from milliseconds to whole seconds, so 90500
     * becomes 90, and a null value is passed on as null.
     */
    private fun updatePlaybackPosition() {
        val position = bookManager.sleepTimerRemaining
        val positionInSeconds = position?.let {
            (it / 1000).toInt()
        }
        viewState.updateSleepTimer(positionInSeconds, bookManager.isSleepTimerFinished)
    }

    override fun setSleepTimer(minutes: Int) {
        bookManager.setSleepTimerMinutes(minutes)
        // Clearing pending callbacks first keeps a single progressRunnable loop when the timer is
        // changed repeatedly.
        progressHandler.removeCallbacksAndMessages(null)
        updatePlaybackPosition()
        // A value of -1 leaves the progress loop stopped.
        if (minutes != -1)
            progressHandler.postDelayed(progressRunnable, 1000)
    }

    override fun onViewDestroyed() {
        // Unsubscribing and clearing both handlers stops events and loops from touching the view
        // model after the view is gone.
        unsubscribeBus()
        progressHandler.removeCallbacksAndMessages(null)
        cancelSleepUpdates()
        bookManager.stopPlayback(bookId)
    }

    override fun setSpeed(speed: Float) = viewState.setPlaybackSpeed(speed)
}
