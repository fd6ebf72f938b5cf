package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belroto.meb.imageLoader.ImageRequestBuilder

fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View = inflate2(layout, attachToRoot)

fun ImageView.loadImage(url: String?, options: ImageRequestBuilder.Transform? = null, callback: FileCallback<Drawable>? = null) =
    ImageLoader.loadImage(this, url, options, callback)
