// Stand-in for the InfiniteIndicator banner pager library (not served), in the package the app imports
// it from: its CircleIndicator, as the banner's layouts and BannerWithIndicator use it.
package cn.dalvavex.infiniteindicator.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import unnamed.RecyclingPagerAdapter

/**
 * One circle per banner page, the current page's filled.
 */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), PageIndicator {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var viewPager: ViewPager? = null
    private var currentItem = 0
    private val radius = 4 * resources.displayMetrics.density

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        invalidate()
    }

    override fun setCurrentItem(item: Int) {
        currentItem = item
        invalidate()
    }

    override fun notifyDataSetChanged() {
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        setCurrentItem(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, resolveSize((radius * 4).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = viewPager?.adapter ?: return
        val count = (adapter as? RecyclingPagerAdapter)?.realCount ?: adapter.count
        if (count <= 1) return
        val gap = radius * 3
        var x = width / 2f - gap * (count - 1) / 2
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == currentItem) fillPaint else strokePaint)
            x += gap
        }
    }
}
