package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.belroto.meb.imageLoader.ImageRequestBuilder

fun ImageView.loadImage(url: String?, options: ImageRequestBuilder.Transform? = null, callback: FileCallback<Drawable>? = null) =
    ImageLoader.loadImage(this, url, options, callback)
