package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Loads a book cover into a view; errorDrawable, when given, is shown if the load fails.
 */
object BookImageLoader {

    @JvmStatic
    fun loadBookThumbnail(view: ImageView, url: String?, errorDrawable: Drawable?, callback: FileCallback<Drawable?>) {
        ImageLoader.with(view.context).load(url).into(view, object : FileCallback<Drawable> {
            override fun onSuccess(result: Drawable?, source: String?) = callback.onSuccess(result, source)

            override fun onFailure(exception: Exception?, source: String?) {
                errorDrawable?.let { view.setImageDrawable(it) }
                callback.onFailure(exception, source)
            }

            override fun isSafeToAssignImage(): Boolean = callback.isSafeToAssignImage()
        })
    }
}
