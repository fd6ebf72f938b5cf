/*
 * Rebuilds book thumbnails inside withBackgroundThread. It deletes all thumbnail files, then
 * forces a fresh download for the books from the my-book manager. After that it switches to the
 * main dispatcher to announce that the thumbnails were cleared.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshThumbnailImage(
    private val clearAllThumbnailFiles: ClearAllThumbnailFiles,
    private val downloadMyBooksThumbnail: DownloadMyBooksThumbnail
) {
    suspend fun execute() = refresh()

    suspend fun refresh() {

        withBackgroundThread {
            // Files are cleared before the download, and the notice is posted only after both
            // steps finish.
            clearAllThumbnailFiles.execute()
            downloadMyBooksThumbnail.forceExecute(ManagerRegistry.getMyBookManager().getBooks())

            withContext(Dispatchers.Main) {
                NotifyBookThumbnailsCleared().execute()
            }
        }
    }
}
