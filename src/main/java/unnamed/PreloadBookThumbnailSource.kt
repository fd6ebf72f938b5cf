package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a book's cover and keeps it where the cache type says covers are kept.
 */
class PreloadBookThumbnailSource {

    /**
     * True when the cover was fetched and saved.
     */
    suspend fun preload(bookId: Int, url: String, thumbnailEdition: Int, cacheType: ImageLoader.CacheType): Boolean =
        withContext(Dispatchers.IO) {
            val file = File(ImageLoader.getCachedImagePath(url, cacheType, bookId.toString(),
                ThumbnailUtil.getThumbnailSize(null), thumbnailEdition.toString()))
            try {
                file.parentFile?.mkdirs()
                ServerClient.resolve(url).openStream().use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                true
            } catch (e: IOException) {
                file.delete()
                false
            }
        }
}
