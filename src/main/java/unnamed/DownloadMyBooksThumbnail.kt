package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadMyBooksThumbnail(
    private val preloadBookThumbnail: PreloadBookThumbnailSource
) {

    private fun isThumbnailCached(book: Book): Boolean {
        return File(
            ThumbnailUtil.thumbnailPath(
                book.bookId,
                book.thumbnailEdition
            )
        ).exists()
    }

    private fun getThumbnailGifPath(book: Book): String {
        return book.thumbnailPath +
                ThumbnailUtil.gifSuffix(GlobalVariables.getAppContext()) + ".gif"
    }

    fun execute(booksAndBookPacks: List<Book>) = executeIfNotRunning {
        val nextBookIds = booksAndBookPacks.flatBookPack().map { it.bookId }
        // A null lastRun gives null here, and that counts as needing work, so the first call
        // always runs.
        if (lastRun?.needsRefresh(nextBookIds) != false) {
            doWork(booksAndBookPacks)
        }
    }

    fun forceExecute(booksAndBookPacks: List<Book>) = executeIfNotRunning {
        // Skips the refresh check and flattens book packs into single books before loading.
        doWork(booksAndBookPacks.flatBookPack())
    }

    private suspend fun doWork(books: List<Book>) {

        val successIds = mutableListOf<Int>()

        for (book in books) {

            when {
                // The cache is checked before the blank-path test, so a cached book still counts
                // as a success even with no thumbnail path.
                isThumbnailCached(book) -> {
                    //already cached
                    successIds.add(book.bookId)
                }
                book.thumbnailPath.isNullOrBlank() -> {
                    continue
                }
                // preload returns true only on success. A failed book is left out of successIds,
                // so a later refresh check can try it again.
                preloadBookThumbnail.preload(
                    bookId = book.bookId,
                    url = getThumbnailGifPath(book),
                    thumbnailEdition = book.thumbnailEdition,
                    cacheType = ImageLoader.CacheType.MY_SHELF_THUMBNAIL_CACHE
                ) -> {
                    //success
                    successIds.add(book.bookId)
                }
                else -> {
                }
            }
        }

        // Each run replaces the previous batch completely, keeping only this run's successes.
        lastRun = ThumbnailBatch(
            time = System.currentTimeMillis(),
            successIds = successIds
        )
    }

    private fun executeIfNotRunning(
        block: suspend CoroutineScope.() -> Unit
    ) = BackgroundScope.launch {

        // The running flag lives in the companion object, so it is shared by every instance. A
        // call made while a batch is in progress is dropped, not queued.
        if (running) {
            return@launch
        }

        running = true

        block()

        running = false
    }

    companion object {
        private var lastRun: ThumbnailBatch? = null

        private var running: Boolean = false
    }
}
