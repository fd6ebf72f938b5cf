package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.belroto.meb.imageLoader.FileImageRequest
import com.belroto.meb.imageLoader.GlideImageRequest
import com.belroto.meb.imageLoader.ImageRequestBuilder
import com.bumptech.glide.Glide
import java.io.File

/**
 * Starts image requests (Glide underneath): load(...) fetches a url, a file path or a resource,
 * from(path) decodes a local file directly.
 */
class ImageLoader private constructor(private val context: Context) {

    enum class CacheType {
        GENERIC_CACHE,
        MY_SHELF_THUMBNAIL_CACHE,
        STORE_THUMBNAIL_CACHE
    }

    fun load(url: String?): ImageRequestBuilder = GlideImageRequest(context, Glide.with(context), url ?: "")

    fun load(resourceId: Int): ImageRequestBuilder = GlideImageRequest(context, Glide.with(context), resourceId)

    fun load(file: File): ImageRequestBuilder = load(file.absolutePath)

    fun url(url: String?): ImageRequestBuilder = load(url)

    /** A url request whose url is also its cache key. */
    fun cacheKey(url: String?): ImageRequestBuilder = load(url).cacheKey(url)

    fun loadResource(resourceId: Int): ImageRequestBuilder = load(resourceId)

    fun from(path: String?): ImageRequestBuilder = FileImageRequest(context, Glide.with(context), path, null, null)

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)

        @JvmStatic
        fun with(fragment: Fragment): ImageLoader = ImageLoader(fragment.requireContext())

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = ImageLoader(context)

        @JvmStatic
        @JvmOverloads
        fun loadImage(view: ImageView, url: String?, options: ImageRequestBuilder.Transform? = null, listener: FileCallback<Drawable>? = null) {
            val request = with(view.context).load(url)
            if (options != null) request.transform = options
            request.loadIntoView(view, listener)
        }

        /**
         * Where a cover of the shelf or the store is kept on the device (see ThumbnailUtil); a
         * generic image has no such place, so its url is returned.
         */
        @JvmStatic
        fun getCachedImagePath(url: String, cacheType: CacheType, cacheKey: String, cacheName: String, cacheVersion: String): String {
            val type = when (cacheType) {
                CacheType.STORE_THUMBNAIL_CACHE -> ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL
                CacheType.MY_SHELF_THUMBNAIL_CACHE -> ThumbnailUtil.ThumbnailType.SHELF_THUMBNAIL
                CacheType.GENERIC_CACHE -> return url
            }
            return ThumbnailUtil.getPath(cacheKey, type, cacheVersion.toIntOrNull() ?: 1, cacheName)
        }

        /**
         * The kept copy of a cover when the device has it, else its url.
         */
        @JvmStatic
        fun buildCacheKey(url: String, cacheType: CacheType, cacheKey: String, cacheName: String, cacheVersion: String): String {
            val path = getCachedImagePath(url, cacheType, cacheKey, cacheName, cacheVersion)
            return if (path != url && File(path).exists()) path else url
        }

        @JvmStatic
        fun buildUrl(url: String, cacheType: CacheType, cacheKey: String, cacheName: String, cacheVersion: String): String =
            buildCacheKey(url, cacheType, cacheKey, cacheName, cacheVersion)

        @JvmStatic
        fun clearCache() {
            clearCache(ResumeCallback { })
        }

        /**
         * Empties the images held in memory and on disk, then calls back from the worker thread.
         */
        @JvmStatic
        fun clearCache(callback: ResumeCallback) {
            val context = GlobalVariables.getAppContext()
            Handler(Looper.getMainLooper()).post { Glide.get(context).clearMemory() }
            Thread {
                Glide.get(context).clearDiskCache()
                callback.resume()
            }.start()
        }
    }
}
