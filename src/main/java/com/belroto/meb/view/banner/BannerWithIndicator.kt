/*
 * Hosts a ViewPager banner carousel with a page indicator and optional timed auto-scroll. The
 * constructor inflates one of three indicator layouts, then calls init() with a default
 * configuration, which builds the RecyclingPagerAdapter, sizes and pads the pager, swaps in a
 * PageScroller and finds the indicator. In loop mode the pager works on virtual positions:
 * scrollToIndex maps a real position to a middle virtual index, and the page-change callbacks map
 * positions back through the adapter for the indicator and the configured listener. Auto-scroll is
 * a self-reposting ScrollHandler message driven by start() and stop(), paused by touches when
 * stopOnTouch is set.
 */
package com.belroto.meb.view.banner

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.core.view.MotionEventCompat
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import cn.dalvavex.infiniteindicator.OnPageClickListener
import cn.dalvavex.infiniteindicator.Page
import cn.dalvavex.infiniteindicator.indicator.CircleIndicator
import cn.dalvavex.infiniteindicator.indicator.PageIndicator
import com.belroto.meb.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import unnamed.AdapterListener
import unnamed.IndicatorConfiguration
import unnamed.PageScroller
import unnamed.RecyclingPagerAdapter
import unnamed.ResourceUtils

class BannerWithIndicator @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr),
    AdapterListener, ViewPager.OnPageChangeListener, OnPageClickListener{
    private val mViewPager: ViewPager
    private var mRecyleAdapter: RecyclingPagerAdapter? = null
    private var onPageClickListener: OnPageClickListener? = null
    private var scroller: PageScroller? = null
    private var circleIndicator: CircleIndicator
    /**
     * Set by the first non-empty notifyDataChange(pages); after that, that method never replaces
     * the adapter data.
     */
    private var isAlreadyHaveBanner: Boolean = false

    private val realCount: Int
        get() = mRecyleAdapter!!.realCount

    /**
     * True while auto-scroll is running; start() returns early while it is set.
     */
    private var isScrolling = false

    private val handler: ScrollHandler

    private var configuration: IndicatorConfiguration? = null
    var pagerIndicator: PageIndicator? = null
        private set

    /**
     * Marks that the current pause came from a touch-down, so only that pause is undone on
     * touch-up.
     */
    private var isStopByTouch: Boolean = false
    private var touchX: Float = 0.toFloat()
    private var downX: Float = 0.toFloat()

    init {

        val typedArray = mContext.obtainStyledAttributes(attrs, cn.dalvavex.infiniteindicator.R.styleable.InfiniteIndicator, 0, 0)

        // Attribute index 0 picks the layout: 0 default, 1 animated circle, anything else animated
        // line; each layout has to provide view_pager and default_center_bottom_indicator for the
        // lookups below.
        val indicatorModel = typedArray.getInt(0, 0)
        when (indicatorModel) {
            0 -> LayoutInflater.from(mContext).inflate(R.layout.layout_default_indicator, this, true)
            1 -> LayoutInflater.from(mContext).inflate(R.layout.layout_anim_circle_indicator, this, true)
            else -> LayoutInflater.from(mContext).inflate(R.layout.layout_anim_line_indicator, this, true)
        }

        typedArray.recycle()

        mViewPager = findViewById(R.id.view_pager)
        circleIndicator = findViewById(R.id.default_center_bottom_indicator)
        circleIndicator.setStrokeColor(Color.WHITE)
        circleIndicator.setFillColor(Color.WHITE)
        val layoutParams = circleIndicator.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        circleIndicator.layoutParams = layoutParams

        // The circle indicator starts hidden and appears only through show() or
        // setCircleIndicatorVisibility.
        circleIndicator.visibility = View.GONE

        handler = ScrollHandler(this)
        init()
    }

    /**
     * The * / % chain is evaluated left to right, so with A = realCount * PAGE_COUNT_FACTOR / 2
     * the result is A - A % realCount + position, and A % realCount is 0 here. For realCount 3 and
     * position 2: 150 + 2 = 152, a multiple of realCount plus the real position. Callers keep
     * realCount above 1, so the divisor is never zero.
     */
    private fun getIndex(position: Int): Int {
        return realCount * PAGE_COUNT_FACTOR / 2 - realCount * PAGE_COUNT_FACTOR / 2 % realCount + position
    }

    private fun getRealPosition(position: Int): Int {
        return mRecyleAdapter!!.getRealPosition(position)
    }

    fun hide() {
        mViewPager.visibility = View.INVISIBLE
        circleIndicator.visibility = View.INVISIBLE
    }

    fun show() {
        mViewPager.visibility = View.VISIBLE
        circleIndicator.visibility = View.VISIBLE

    }



    private fun scrollToIndex(position: Int) {
        // Virtual indexing is used only when looping is configured and there are at least two real
        // pages; otherwise the real position is the pager item. The indicator always receives the
        // real position.
        val loop = configuration != null && configuration!!.isLoop && realCount > 1
        if (loop) {
            mViewPager.currentItem = getIndex(position)
        } else {
            mViewPager.currentItem = position
        }

        if (pagerIndicator != null) {
            pagerIndicator!!.setCurrentItem(position)
        }
    }

    /**
     * Removing pending MSG_SCROLL first leaves at most one scroll queued; without a configuration
     * the delay is 0.
     */
    private fun sendScrollMessage(delayTimeInMills: Long = configuration?.interval ?: 0L) {
        handler.removeMessages(MSG_SCROLL)
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delayTimeInMills)
    }

    fun setCircleIndicatorVisibility(visible: Int = View.VISIBLE){
        circleIndicator.visibility = visible
    }

    /**
     * init ViewPager's Scroller
     */
    private fun setScroller() {
        // Replaces ViewPager's private mScroller with a PageScroller built from ViewPager's own
        // static interpolator so scrollDuration applies; if reflection fails the exception is
        // printed and the pager keeps its stock scroller.
        val mScroller: Field
        val sInterpolator: Field
        try {
            mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true

            sInterpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            sInterpolator.isAccessible = true

            val interpolator = sInterpolator.get(null) as Interpolator
            scroller = PageScroller(context,interpolator)
            mScroller.set(mViewPager, scroller)
            scroller!!.setDuration(configuration!!.scrollDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Auto-scroll only begins when isLoop is set; otherwise the call returns with isScrolling
     * still false. The first scroll fires after delayTimeInMills, later ones after the configured
     * interval, because the handler reposts with the default delay.
     */
    @JvmOverloads
    fun start(delayTimeInMills: Long = configuration!!.interval) {
        if (configuration == null) {
            throw RuntimeException("You should init a configuration first")
        }
        // nothing to scroll with a single page, or already scrolling
        if (realCount <= 1 || isScrolling) {
            return
        }

        val loop = configuration != null && configuration!!.isLoop
        if (loop) {
            isScrolling = true

            sendScrollMessage(delayTimeInMills)
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (configuration == null) {
            return super.dispatchTouchEvent(ev)
        }

        val action = MotionEventCompat.getActionMasked(ev)
        val stopOnTouch = configuration!!.stopOnTouch
        // A touch-down during auto-scroll pauses it and records that the touch caused the pause;
        // the matching touch-up restarts it with the configured interval. The event reaches the
        // pager either way.
        if (stopOnTouch) {
            if (action == MotionEvent.ACTION_DOWN && isScrolling) {
                isStopByTouch = true
                stop()
            } else if (ev.action == MotionEvent.ACTION_UP && isStopByTouch) {
                isStopByTouch = false
                start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * init by IndicatorConfiguration，default BannerViewBinder + BannerImageLoader
     *
     * @param configuration configuration
     */
    fun init(configuration: IndicatorConfiguration = IndicatorConfiguration.Builder()
                                                                .setImageLoader(BannerImageLoader())
                                                                .setViewBinder(BannerViewBinder())
                                                                .setScrollFactor(1.0)
                                                                .setInterval(5000)
                                                                .build()) {
        // Must be stored before setScroller() and initIndicator(), which both read configuration.
        this.configuration = configuration

        mRecyleAdapter = RecyclingPagerAdapter(mContext, configuration.viewBinder, configuration.imageLoader)
        mRecyleAdapter?.setListener(this)

        val params = mViewPager.layoutParams
        // The cast assumes the inflated layout places the pager inside a RelativeLayout; any other
        // parent makes it throw.
        val relativeParams = params as RelativeLayout.LayoutParams

        val parentWidth = ResourceUtils.screenWidth(context).toInt()

        relativeParams.height = ResourceUtils.dimen(R.dimen.banner_height).toInt()

        // Side padding is an eighth of the screen width on tablets and a sixteenth otherwise, e.g.
        // 1080 / 16 = 67 px per side on a phone; with clipToPadding off, neighbouring pages show
        // in that padding.
        var padding = (parentWidth / if(ResourceUtils.isTablet()) 8 else 16)

        relativeParams.setMargins(0,0, 0,0)

        mViewPager.setPadding(padding, 0, padding,0)

        mViewPager.layoutParams = relativeParams

        mViewPager.adapter = mRecyleAdapter
        mViewPager.addOnPageChangeListener(this)

        mViewPager.clipToPadding = false

        mRecyleAdapter?.isLoop = configuration.isLoop
        mRecyleAdapter?.isCenterLoop = configuration.isCenterLoop
        setScroller()
        initIndicator()
    }

    fun initIndicator() {
        if (configuration != null && configuration!!.showIndicator) {
            val pageIndicatorConfig = configuration!!.pageIndicator
            // The safe cast leaves pagerIndicator null when the configured view isn't a
            // PageIndicator, and every later use checks for null.
            pagerIndicator = findViewById<View>(pageIndicatorConfig.resourceId) as? PageIndicator
            if (pagerIndicator != null) {
                pagerIndicator!!.setViewPager(mViewPager)
            }
        }
    }

    /**
     * Sets the pages the first time a non-empty list arrives and scrolls to a
     * random start page; later calls only scroll to the first page.
     *
     * @param pages your new dataset
     */
    fun notifyDataChange(pages: List<Page>?) {
        var index = 0
        if (pages != null && !pages.isEmpty()) {
            if(!isAlreadyHaveBanner) {
                isAlreadyHaveBanner = true
                mRecyleAdapter?.setData(pages)
                // Math.random() is in [0, 1), so with 4 pages 0.9 gives 3.6, truncated to 3; the
                // clamp keeps the index within 0..size-1.
                index = (Math.random() * pages.size).toInt()
                index = if (index < 0) 0 else if (index > pages.size - 1) pages.size - 1 else index
            }
        }

        // Runs on every call, so empty input or any call after the first scrolls to real page 0.
        scrollToIndex(index)
        if (configuration?.autoStart == true) {
            start()
        }
    }

    fun setCurrentItem(index: Int) {
        // Checks the index against the real page count, not the virtual one.
        if (index > realCount - 1) {
            throw IndexOutOfBoundsException("index is " + index + "current list size is " + realCount)
        }
        scrollToIndex(index)
    }

    fun setOnPageClickListener(onPageClickListener: OnPageClickListener?) {
        this.onPageClickListener = onPageClickListener
    }

    fun stop() {
        isScrolling = false
        handler.removeMessages(MSG_SCROLL)
    }

    /**
     * Relays library page clicks to the listener set through setOnPageClickListener, if any.
     */
    override fun onPageClick(position: Int, page: Page?) {
        onPageClickListener?.onPageClick(position, page)
    }

    override fun notifyDataChange() {
        if(pagerIndicator != null){
            pagerIndicator!!.notifyDataSetChanged()
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        if (pagerIndicator != null) {
            pagerIndicator!!.onPageScrollStateChanged(state)
        }
        configuration?.pageChangeListener?.onPageScrollStateChanged(state)
    }

    /**
     * Positions are mapped to real ones before reaching the indicator and the configured listener;
     * offsets pass through unchanged.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (pagerIndicator != null) {
            pagerIndicator!!.onPageScrolled(getRealPosition(position), positionOffset,
                positionOffsetPixels
            )
        }
        if (configuration != null && configuration!!.pageChangeListener != null) {
            configuration!!.pageChangeListener
                ?.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        if (pagerIndicator != null) {
            pagerIndicator!!.onPageSelected(getRealPosition(position))
        }
        configuration?.pageChangeListener?.onPageSelected(getRealPosition(position))
    }

    /**
     * Uses the adapter's full item count, not realCount. direction 0 steps back, anything else
     * forward; past either end it jumps to the other end only when isLoop is set. With 5 items at
     * item 4 moving forward, nextItem is 5, so the pager goes to 0 or stays.
     */
    fun scrollOnce() {
        val adapter = mViewPager.adapter
        val currentItem = mViewPager.currentItem
        var totalCount: Int = adapter?.count ?: 0

        if (adapter == null || totalCount <= 1) {
            return
        }

        val nextItem = if (configuration!!.direction == 0) currentItem - 1 else currentItem + 1
        if (nextItem < 0) {
            if(configuration!!.isLoop) {
                mViewPager.setCurrentItem(totalCount - 1)
            }
        } else if (nextItem == totalCount) {
            if(configuration!!.isLoop) {
                mViewPager.setCurrentItem(0)
            }
        } else {
            mViewPager.setCurrentItem(nextItem, true)
        }
    }

    /**
     * Holds the banner weakly so a queued message doesn't keep it alive; each MSG_SCROLL moves one
     * page and queues the next, so the chain runs until stop() removes the pending message.
     */
    class ScrollHandler(infiniteIndicatorLayout: BannerWithIndicator) : Handler() {
        var mWeakReference: WeakReference<BannerWithIndicator> = WeakReference(infiniteIndicatorLayout)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val layout = mWeakReference.get()
            if (layout != null) {
                if (msg.what == MSG_SCROLL) {
                    layout.scrollOnce()
                    layout.sendScrollMessage()
                }
            }
        }
    }

    companion object {

        val MSG_SCROLL = 1000
        val PAGE_COUNT_FACTOR = 100
    }

}
