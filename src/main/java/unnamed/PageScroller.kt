/*
 * A Scroller that gives each scroll it starts the duration stored here, not the duration the
 * caller asks for.
 */
package unnamed

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The pager's scroller with a fixed page-change duration.
 */
class PageScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    private var scrollDuration = 250

    fun setDuration(duration: Int) {
        scrollDuration = duration
    }

    /**
     * The duration argument is ignored, and scrollDuration is used instead: 250 ms unless
     * setDuration changed it.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
