/*
 * Routes audiobook requests between a local source and a network source, both typed as
 * AudioBookDownloader and each built lazily on first use. Bookmark operations touch only the local
 * source and report through callbacks after each write. Opening a book hands a device hash and a
 * flow object to the local source's confirmDownload. The refetch path instead downloads from the
 * network, picks a start point from local and remote listening progress, and resolves the chapter
 * and track in deliverBook. Results and failures arrive only through callbacks, so each step runs
 * inside the continuation of the step before it.
 */
package unnamed

import android.content.Context
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse

class AudioBookRepository private constructor(val context: Context): AudioBookActions{
    val audioBookNetworkDataSource : AudioBookDownloader by lazy {
        NetworkDataSource()
    }
    /**
     * Every overridden method starts with a call to this local source, which, unlike the network
     * source, is built with the context.
     */
    val audioBookLocalDataSource : AudioBookDownloader by lazy {
        BookRepository(context)
    }

    /**
     * Stored bookmarks for this user name and book pass straight through, and a failure goes to
     * the caller's onFail.
     */
    override fun requestItems(user: UserInfo, bookId: Int, onSuccess: (List<AudioBookmark>) -> Unit, onFail: () -> Unit) {
        audioBookLocalDataSource.loadTracks(user.userName, bookId, onSuccess, onFail)
    }

    override fun fetchItems(
        bookId: Int,
        user: UserInfo,
        sequence: Int,
        position: Long,
        callback: (List<AudioBookmark>) -> Unit
    ) {
        // Reads the current list, merges in a bookmark built from sequence and position, saves the
        // merged list, and only then returns it. The read's failure lambda is empty, so a failed
        // read ends here without calling callback.
        audioBookLocalDataSource.loadTracks(user.userName, bookId, onSuccess = {currentBookmarks ->
            val trackBookmark = AudioBookmark(user.userName, bookId, sequence, position)
            val bookmarks = BookmarkMerger.merge(currentBookmarks, trackBookmark)

            audioBookLocalDataSource.addTracksToDownload(bookId, user.userName, bookmarks) {
                // The callback gets the merged list held in memory, not a reload from storage as
                // in updateItems.
                callback.invoke(bookmarks)
            }

        }, {})
    }

    override fun updateItems(bookId: Int, user: UserInfo, bookmarks: List<AudioBookmark>, callback: (List<AudioBookmark>) -> Unit) {
        // Saves first and reloads afterwards, so callback sees the list as the local source holds
        // it rather than the argument. A failed reload leaves callback uncalled.
        audioBookLocalDataSource.addTracksToDownload(bookId, user.userName, bookmarks, onAllComplete = {
            audioBookLocalDataSource.loadTracks(user.userName, bookId, onSuccess = { list ->
                callback.invoke(list)
            }, {})
        })
    }

    override fun fetchAudioBook(bookId: Int, user: UserInfo, onFail: () -> Unit, onSuccess: (Triple<AudioBook,Int,Int>) -> Unit) {
        // The hash is md5() of the device UUID string and goes into the flow object along with the
        // caller's callbacks.
        val deviceHash = (GlobalVariables.getDeviceUuid(context)).toString().md5()
        val flow = DownloadNetworkFlow(this, bookId, user, onFail, deviceHash, onSuccess)
        // onFail is passed both to confirmDownload and to the flow, which also receives this
        // repository to call back into.
        audioBookLocalDataSource.confirmDownload(bookId, user, onFail, flow)
    }

    override fun refetchAudioBook(bookId: Int, user: UserInfo, onFail: () -> Unit, onSuccess: (Triple<AudioBook,Int,Int>) -> Unit) {
        val deviceHash = (GlobalVariables.getDeviceUuid(context)).toString().md5()
        // This lambda fills the argument slot that fetchAudioBook fills with onFail, so the
        // network download runs in whatever case confirmDownload takes that path. The
        // DownloadBookFlow fills the flow slot.
        audioBookLocalDataSource.confirmDownload(bookId, user, object : () -> Unit{
            override fun invoke() {
                // The request carries the true flag and a fresh hash of the same UUID, and a
                // network failure goes straight to onFail.
                audioBookNetworkDataSource.startBookDownload(
                    bookId,
                    user,
                    GlobalVariables.getDeviceUuid(context).toString().md5(),
                    true,
                    onFail,
                    object : (Pair<BookDownloadStartMebResponse, Boolean>) -> Unit{
                            override fun invoke(networkData: Pair<BookDownloadStartMebResponse, Boolean>) {
                                    val book = networkData.first.toAudioBook(bookId, deviceHash, user, true)
                                    val emptySuccess = object : () -> Unit {
                                        override fun invoke() {}
                                    }
                                    val emptyFail = object : () -> Unit {
                                        override fun invoke() {}
                                    }
                                    // Playback gets the new book with no-op callbacks, so its
                                    // outcome does not change what this method reports.
                                    audioBookLocalDataSource.playAudioBook(user, book, emptySuccess, emptyFail)



                                    // Progress decides only the start chapter and track, and the
                                    // position argument is not passed on. Without progress, a null
                                    // chapter and track make deliverBook start at the first
                                    // chapter and track 0. cachedResponse is null here, so the
                                    // network response is used.
                                    fetchProgressWithFallback(user, bookId, onProgress = {chapterId, trackIndex, position ->
                                        deliverBook(null, networkData.first, bookId, true,
                                            deviceHash, user, chapterId, trackIndex, onFail, onSuccess)
                                    }, onFail = {
                                        deliverBook(null, networkData.first, bookId, true,
                                            deviceHash, user, null, null, onFail, onSuccess)
                                    })
                                }
                        })
            }
        }, DownloadBookFlow(this, bookId, user, onFail, deviceHash, onSuccess))
    }

    // Builds the book from the first available response and starts at the saved chapter if it still exists, else at the first one.
    fun deliverBook(cachedResponse: BookDownloadStartMebResponse?,
                    networkResponse: BookDownloadStartMebResponse?,
                    bookId: Int,
                    cached: Boolean,
                    deviceHash: String,
                    user: UserInfo,
                    chapterId: Int?,
                    trackIndex: Int?,
                    onFail: () -> Unit,
                    onSuccess: (Triple<AudioBook, Int, Int>) -> Unit) {
        if (networkResponse == null && cachedResponse == null) {
            onFail.invoke()
            return
        }

        // The cached response is used only when the network one is null.
        if (networkResponse != null) {
            val book = networkResponse.toAudioBook(bookId, deviceHash, user, cached)
            // A chapterId that is null, or that no longer matches any chapter, falls back to the
            // first chapter. A mapped book with no chapters fails through onFail.
            val hasChapterId = null != book.chapters.find { it.chapterId == chapterId }
            val hasTrackIndex = trackIndex != null
            // Example: chapters with ids 10 and 20, chapterId 30 and trackIndex 2 give (book, 10,
            // 2), because the track index is kept even when the chapter falls back.
            val selectedChapterId = if(hasChapterId) chapterId!! else book.chapters.firstOrNull()?.chapterId ?: return onFail.invoke()
            val selectedTrackIndex = if(hasTrackIndex) trackIndex!! else 0
            val data = Triple(book, selectedChapterId, selectedTrackIndex)
            onSuccess.invoke(data)
            return
        }
        if(cachedResponse != null) {
            // Applies the same selection as the network branch to the cached response, with the
            // same cached flag.
            val book = cachedResponse.toAudioBook(bookId, deviceHash, user, cached)
            val hasChapterId = null != book.chapters.find { it.chapterId == chapterId }
            val hasTrackIndex = trackIndex != null
            val selectedChapterId = if(hasChapterId) chapterId!! else book.chapters.firstOrNull()?.chapterId ?: return onFail.invoke()
            val selectedTrackIndex = if(hasTrackIndex) trackIndex!! else 0
            val data = Triple(book, selectedChapterId, selectedTrackIndex)
            onSuccess.invoke(data)
            return
        }
        return onFail.invoke()
    }


    // Reads the local progress first; if the network has a later position, that one wins.
    fun fetchProgressWithFallback(
        user: UserInfo,
        bookId: Int,
        onProgress: (Int, Int, Long) -> Unit,
        onFail: () -> Unit) {
        // When the local source reports a position, the network is asked next and the larger
        // position wins, with ties going to the network. Example: local 4000 with network 5000
        // reports the network triple; network 3000 reports the local one.
        audioBookLocalDataSource.loadListeningPosition(user.userName, user.token, bookId, onProgress = { chapterIndex, trackIndex, position ->
            val existingChapterIndex = chapterIndex
            val existingTrackIndex = trackIndex
            val existingPosition = position

            audioBookNetworkDataSource.loadListeningPosition(user.userName, user.token, bookId, onProgress = {_chapterIndex, _trackIndex, _position ->
                if(_position >= existingPosition) {
                    onProgress.invoke(_chapterIndex, _trackIndex, _position)
                } else {
                    onProgress.invoke(existingChapterIndex, existingTrackIndex, existingPosition)
                }
            }) {
                // If the network source calls onComplete, the local triple is reported, so the
                // local result still reaches the caller.
                onProgress.invoke(existingChapterIndex, existingTrackIndex, existingPosition)
            }

        }) {
            // This trailing lambda is the local source's onComplete. From here the network result
            // passes straight to onProgress, and the network's onComplete becomes the caller's
            // onFail.
            audioBookNetworkDataSource.loadListeningPosition(user.userName, user.token, bookId, onProgress = onProgress, onComplete = onFail)
        }
    }

    override fun toggleItemMode(
        isDone: Boolean,
        user: UserInfo,
        chapterId: Int,
        fileIndex: Int,
        fileCount: Int,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // One timestamp is taken so that the local and network saves carry the same value.
        val currentTime = System.currentTimeMillis()
        // The local save comes first, and if it fails, onFail fires and the network is never
        // tried.
        audioBookLocalDataSource.saveListeningPosition(user.userName, user.token, chapterId, fileIndex, fileCount, currentTime, object : () -> Unit{
            override fun invoke() {
                // When isDone is true, success follows the local save alone. Otherwise the network
                // save decides which callback fires.
                if(isDone) {
                    onSuccess.invoke()
                } else {
                    audioBookNetworkDataSource.saveListeningPosition(user.userName, user.token, chapterId, fileIndex, fileCount, currentTime, onSuccess, onFail)
                }
            }
        }, onFail)
    }

    override fun removeItem(user: UserInfo, bookmark: AudioBookmark, callback: (List<AudioBookmark>) -> Unit) {
        // After the local delete, the remaining bookmarks of that book are reloaded and returned.
        // The empty failure handler leaves callback uncalled if the reload fails.
        audioBookLocalDataSource.deleteTrack(bookmark, object : () -> Unit {
            override fun invoke() {
                audioBookLocalDataSource.loadTracks(user.userName, bookmark.bookId, onSuccess = {bookmarks ->
                    callback.invoke(bookmarks)
                }, onFailure = object : () -> Unit{
                    override fun invoke() {
                        
                    }
                })
            }
        })
    }
    
    /**
     * The constructor is private, so instances come through this companion, which hands its
     * reference to ParameterizedLazy typed on AudioBookActions and Context.
     */
    companion object: ParameterizedLazy<AudioBookActions, Context>(::AudioBookRepository)
}
