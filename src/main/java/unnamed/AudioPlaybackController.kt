/*
 * Coordinates audiobook playback from outside the playback service. It loads a book through the
 * repository, starts AudioBookService with a book, chapter and start position in milliseconds, and
 * queues downloads for chapter files not yet on disk. Playback can start before a chapter's files
 * exist, so the target chapter and position wait in pendingChapterIndex and pendingStartPosition
 * until a download-complete bus event for that chapter arrives; TrackChangedEvent handling reuses
 * the same path. The instance also owns a sleep timer, a progress reporter and bookmark calls.
 * stopPlayback resets the timer and reporter, cancels downloads, clears the fields and stops the
 * service.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.business.AudioBookChapter
import com.belroto.meb.audiobook.ui.services.AudioBookService
import org.greenrobot.eventbus.Subscribe

/**
 * Only reachable through the companion, which is built from a reference to this private
 * constructor; the Context kept here builds the service intents and the lazily created download
 * queue and repository.
 */
class AudioPlaybackController private constructor(private val context: Context) {

    companion object : ParameterizedLazy<AudioPlaybackController, Context>(::AudioPlaybackController)

    private val downloadManager: DownloadQueue by lazy { DownloadQueue.get(context) }
    /**
     * Constructed with this controller; syncProgress reads its partId as the chapter to report.
     */
    private val playerDurationSaver: AudioBookPlaybackReporter by lazy { AudioBookPlaybackReporter(this) }
    /**
     * Receives ServiceFlagAction, whose invoke pauses the service's player without stopping the
     * service.
     */
    private val sleepTimer = SleepTimer(ServiceFlagAction)
    private val audioBookRepository: AudioBookActions by lazy { AudioBookRepository.get(context) }

    private var currentBook: AudioBook? = null
    /**
     * Set as soon as loadBook starts, before the book arrives; repository callbacks compare
     * against it to drop results for a book that was replaced or stopped meanwhile.
     */
    private var currentBookId: Int? = null
    var currentChapterIndex: Int? = null
        private set
    /**
     * Non-null while playback waits for a chapter's files; onProgressUpdateEvent clears both
     * pending fields once that chapter's download completes.
     */
    private var pendingChapterIndex: Int? = null
    private var pendingStartPosition: Long? = null

    init {
        // EventBus delivers events to the @Subscribe handlers below only after registration, so
        // this runs at construction.
        subscribeBus()
    }

    object ServiceFlagAction : () -> Unit {
        override fun invoke() {
            // With no player instance the call does nothing.
            AudioBookService.player?.playWhenReady = false
        }
    }

    /**
     * Passed where the repository requires a callback whose outcome is ignored; the two objects
     * below fill the same role for pushProgress.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    object NoOpOutputAction : () -> Unit {
        override fun invoke() = Unit
    }

    object NoOpDoneAction : () -> Unit {
        override fun invoke() = Unit
    }

    fun resumeBookIfIdle(bookId: Int) {
        // A set currentBookId, even for a book still loading, means another book is active, so
        // nothing is loaded.
        if (currentBookId != null) return
        loadBook(bookId)
    }

    @Subscribe
    fun onProgressUpdateEvent(event: DownloadProgressEvent) {
        // Four guards in order: a book must be loaded, the event must be for it, a chapter must be
        // pending, and its download must be complete.
        val book = currentBook ?: return
        if (event.bookId != book.id) return
        val pendingIndex = pendingChapterIndex ?: return
        if (!event.isComplete()) return

        // currentChapterIndex takes the pending index even when the completed chapter is another
        // one: with 3 pending and a completion for sequence 2, the index becomes 3, nothing is
        // posted and the pending fields stay set.
        currentChapterIndex = pendingIndex
        val startDuration = pendingStartPosition ?: 0L
        book.chapters.firstOrNull { it.sequenceNo == event.sequenceNo }?.let { chapter ->
            if (chapter.sequenceNo == pendingIndex) {
                ChapterData(book.id, chapter, startDuration).postBus()
                // The service already holds this chapter; after ChapterData is posted the player
                // may play, and clearing the pending fields keeps later completion events from
                // repeating this.
                AudioBookService.player?.playWhenReady = true
                pendingChapterIndex = null
                pendingStartPosition = null
            }
        }
    }

    @Subscribe
    fun onTrackChanged(event: TrackChangedEvent) {
        val book = currentBook ?: return
        if (event.bookId != book.id) return
        book.chapters.firstOrNull { it.sequenceNo == event.sequenceNo }?.let { chapter ->
            currentChapterIndex = chapter.sequenceNo
            // A chapter with missing files is parked with start 0, so it plays from the beginning
            // once its download completes.
            if (!chapter.allFilesExist()) {
                pendingChapterIndex = chapter.sequenceNo
                pendingStartPosition = 0
            }
            prepareChapterFiles(book, chapter)
        }
    }

    fun stopPlayback(bookId: Int) {
        // Clearing currentBookId below makes any refetch still in flight return early in its
        // callbacks instead of restoring state.
        playerDurationSaver.resetState()
        sleepTimer.reset()
        downloadManager.cancelAll()
        currentBook = null
        currentBookId = null
        currentChapterIndex = null
        pendingChapterIndex = null
        pendingStartPosition = null
        stopService()
    }

    val sleepTimerRemaining: Long?
        get() = sleepTimer.alarmTimeMillis?.let { it - System.currentTimeMillis() }

    val sleepTimerMinutes: Int
        get() = sleepTimer.timerMinutes ?: -1

    fun setSleepTimerMinutes(minutes: Int) = sleepTimer.startTimer(minutes)

    val isSleepTimerFinished: Boolean
        get() = sleepTimer.timerMinutes == 0

    fun openBook(bookId: Int) = loadBook(bookId)

    fun loadBook(bookId: Int) {
        // Stored before the user check, so even when no user is signed in and the method returns,
        // later resumeBookIfIdle calls skip loading.
        currentBookId = bookId
        val user = ManagerRegistry.userManager.getCurrentUser() ?: return
        playerDurationSaver.setBookId(bookId)
        sleepTimer.setTrackId(bookId)
        // Both callbacks ignore results once currentBookId was changed or cleared. On success the
        // saved chapter is matched by chapterId, falling back to the last chapter, and the saved
        // seconds become milliseconds, e.g. 90 to 90000.
        audioBookRepository.refetchAudioBook(
            bookId,
            user,
            failureResult = {
                if (currentBookId == null) return@refetchAudioBook
                ChapterMissingEvent().postBus()
            },
            result = { (book, chapterId, time) ->
                if (currentBookId != book.id) return@refetchAudioBook

                currentBook = book
                val requestedChapter = book.chapters.firstOrNull { it.chapterId == chapterId } ?: book.chapters.last()
                val chapterIndex = requestedChapter.sequenceNo
                val chapterIdentifier = requestedChapter.chapterId
                // seconds to milliseconds
                val startDuration = ((time ?: 0) * 1000).toLong()
                currentChapterIndex = chapterIndex

                if (!book.isAvailable()) {
                    // An unavailable book still updates currentBook and currentChapterIndex but
                    // never starts the service.
                    ChapterMissingEvent().postBus()
                    return@refetchAudioBook
                }

                BookSlot(book, chapterIndex, chapterIdentifier).postBus()
                book.getChapterById(chapterIndex)?.let { chapter ->
                    startPlaybackService(book, chapter, startDuration)
                    // The service is started first; when files are missing, chapter and start
                    // position wait in the pending fields for onProgressUpdateEvent.
                    if (!chapter.allFilesExist()) {
                        pendingChapterIndex = chapterIndex
                        pendingStartPosition = startDuration
                    }
                    prepareChapterFiles(book, chapter)
                }
            }
        )
        // Bookmarks are requested next to the book fetch, independent of its result; failures are
        // ignored.
        audioBookRepository.requestItems(
            user,
            bookId,
            result = { items -> BookmarksLoadedEvent(bookId, items).postBus() },
            failureResult = NoOpAction
        )
    }

    /**
     * Does nothing until loadBook has stored a book. Through setCurrentChapter the chapter is
     * marked pending even when its files already exist.
     */
    fun playChapterAt(chapterIndex: Int, startPosition: Long = 0L) {
        val book = currentBook ?: return
        book.getChapterById(chapterIndex)?.let { chapter ->
            startPlaybackService(book, chapter, startPosition)
            setCurrentChapter(book, chapter, startPosition)
        }
    }

    /**
     * Hands the bookmark to the repository's removeItem and posts the list it returns; does
     * nothing without a loaded book or a signed-in user.
     */
    fun saveBookmark(bookmark: AudioBookmark) {
        val book = currentBook ?: return
        val bookId = book.id
        val user = ManagerRegistry.userManager.getCurrentUser() ?: return
        audioBookRepository.removeItem(
            user,
            bookmark,
            result = { items -> BookmarksLoadedEvent(bookId, items).postBus() }
        )
    }

    /**
     * Passes the whole list to updateItems and posts the returned list under the current book's
     * id.
     */
    fun saveBookmarks(items: List<AudioBookmark>) {
        val book = currentBook ?: return
        val bookId = book.id
        val user = ManagerRegistry.userManager.getCurrentUser() ?: return
        audioBookRepository.updateItems(
            bookId,
            user,
            items,
            result = { updatedItems -> BookmarksLoadedEvent(bookId, updatedItems).postBus() }
        )
    }

    /**
     * Book and chapter travel as intent extras, so their types must be storable in an Intent;
     * startDur carries milliseconds.
     */
    private fun startPlaybackService(book: AudioBook, chapter: AudioBookChapter, startPosition: Long) {
        val playbackIntent = Intent(context, AudioBookService::class.java)
        playbackIntent.putExtra("book", book)
        playbackIntent.putExtra("chapter", chapter)
        playbackIntent.putExtra("startDur", startPosition)
        ServiceStarter.start(context, playbackIntent)
    }

    /**
     * Also replaces currentBook, and always marks the chapter pending, so its next completed
     * download posts ChapterData and lets the player play.
     */
    fun setCurrentChapter(book: AudioBook, chapter: AudioBookChapter, startPosition: Long = 0L) {
        currentBook = book
        pendingChapterIndex = chapter.sequenceNo
        pendingStartPosition = startPosition
        prepareChapterFiles(book, chapter)
    }

    private fun prepareChapterFiles(book: AudioBook, chapter: AudioBookChapter?) {
        // When a missing file has an empty network path, the book is fetched again and files are
        // queued from the refetched chapter matched by chapterId; if that fetch fails, files are
        // queued from the data already held.
        if (chapter != null && !chapter.allFilesExist()) {
            chapter.missingPaths.firstOrNull { it.networkPath.isEmpty() }?.let {
                val bookId = book.id
                // Returns quietly if no user is signed in, like the other entry points.
                val user = ManagerRegistry.userManager.getCurrentUser() ?: return
                audioBookRepository.fetchAudioBook(
                    bookId,
                    user,
                    failureResult = {
                        downloadManager.enqueueRequests(book.id, buildPlaybackFiles(book, chapter))
                    },
                    result = {
                        currentBook = it.first
                        val requests = buildPlaybackFiles(
                            it.first,
                            it.first.chapters
                                .firstOrNull { loadedChapter ->
                                    loadedChapter.chapterId == chapter.chapterId
                                }
                        )
                        downloadManager.enqueueRequests(it.first.id, requests)
                    }
                )
                // Keeps the direct enqueue below from also running for this chapter.
                return
            }
        }
        // A null chapter still reaches buildPlaybackFiles, which happens when the refetched
        // book no longer has that chapter id.
        downloadManager.enqueueRequests(book.id, buildPlaybackFiles(book, chapter))
    }

    fun syncProgress(syncNow: Boolean) {
        // Needs a loaded book and a player; the chapter sent is the reporter's partId, and nothing
        // is sent while that is null.
        val book = currentBook ?: return
        val currentTime = AudioBookService.player?.currentPosition ?: return
        val bookId = book.id

        playerDurationSaver.partId?.let {
            pushProgress(bookId, it, currentTime, syncNow)
        }
    }

    /**
     * currentTime is milliseconds and is sent as whole seconds, truncated: 125400 ms becomes 125.
     */
    fun pushProgress(itemId: Int, chapterIndex: Int, currentTime: Long, syncNow: Boolean) {
        val user = ManagerRegistry.userManager.getCurrentUser() ?: return
        audioBookRepository.toggleItemMode(
            syncNow,
            user,
            itemId,
            chapterIndex,
            (currentTime / 1000).toInt(),
            failureResult = NoOpOutputAction,
            result = NoOpDoneAction
        )
    }

    private fun stopService() {
        context.stopService(Intent(context, AudioBookService::class.java))
    }

    /**
     * Skips negative player positions and, unlike pushProgress, passes the position to fetchItems
     * in milliseconds; the returned list is posted as the book's bookmarks.
     */
    fun saveListeningProgress() {
        val book = currentBook ?: return
        val bookId = book.id

        val chapterIndex = currentChapterIndex ?: return
        val currentTime = AudioBookService.player?.currentPosition ?: return

        if (currentTime < 0) return
        val user = ManagerRegistry.userManager.getCurrentUser() ?: return

        audioBookRepository.fetchItems(
            bookId,
            user,
            chapterIndex,
            currentTime,
            result = { items ->
                BookmarksLoadedEvent(bookId, items).postBus()
            }
        )
    }

}
