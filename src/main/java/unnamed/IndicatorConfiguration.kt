package unnamed

import androidx.viewpager.widget.ViewPager
import cn.dalvavex.infiniteindicator.ImageLoader
import cn.dalvavex.infiniteindicator.recycle.ViewBinder
import com.belroto.meb.R

/**
 * How a banner pager builds its pages, scrolls and shows its indicator.
 */
class IndicatorConfiguration private constructor(builder: Builder) {
    val imageLoader: ImageLoader? = builder.imageLoader
    val viewBinder: ViewBinder? = builder.viewBinder
    val interval: Long = builder.interval
    val scrollDuration: Int = (BASE_SCROLL_DURATION * builder.scrollFactor).toInt()
    val pageChangeListener: ViewPager.OnPageChangeListener? = builder.pageChangeListener
    val isLoop = true
    val isCenterLoop = false
    val autoStart = true
    val stopOnTouch = true
    val direction = 1
    val showIndicator = true
    val pageIndicator = IndicatorPosition(R.id.default_center_bottom_indicator)

    class IndicatorPosition(val resourceId: Int)

    class Builder {
        internal var imageLoader: ImageLoader? = null
        internal var viewBinder: ViewBinder? = null
        internal var scrollFactor = 1.0
        internal var interval = 2500L
        internal var pageChangeListener: ViewPager.OnPageChangeListener? = null

        fun setImageLoader(imageLoader: ImageLoader) = apply { this.imageLoader = imageLoader }
        fun setViewBinder(viewBinder: ViewBinder) = apply { this.viewBinder = viewBinder }
        fun setScrollFactor(scrollFactor: Double) = apply { this.scrollFactor = scrollFactor }
        fun setInterval(interval: Long) = apply { this.interval = interval }
        fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) = apply { this.pageChangeListener = listener }
        fun build() = IndicatorConfiguration(this)
    }

    companion object {
        private const val BASE_SCROLL_DURATION = 250
    }
}
