/*
 * Caps this text view's measured height at a limit that can be switched off. On every measure pass
 * it also reports whether the text fills that limit. The limit starts from a dimension resource,
 * but it is replaced by two line heights once the line height is known. setUnlimitHeight turns the
 * cap on or off and requests a new layout.
 */
package com.belroto.meb.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belroto.meb.R
import unnamed.ResourceUtils

class LimitHeightTextView : AppCompatTextView {
    private var maxHeight: Int = 0
    var onMeasureChangeListener: MeasureChangeListener? = null

    constructor(context: Context) : super(context) {
        initLimitHeight()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initLimitHeight()
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        initLimitHeight()
    }

    private fun initLimitHeight() {
        // This resource value is used only until the first measure pass that has a nonzero
        // lineHeight.
        maxHeight = limitHeightDimen.toInt()
    }

    private var unlimitHeight = false
    fun setUnlimitHeight(isUnlimit: Boolean) {
        if (unlimitHeight != isUnlimit) {
            // maxLines is raised to the maximum both when the cap is turned on and when it is
            // turned off.
            maxLines = Integer.MAX_VALUE
            unlimitHeight = isUnlimit
            requestLayout()
        }
    }

    interface MeasureChangeListener {
        fun onLimitStateChanged(isLimited: Boolean)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height spec is read here; the width spec is only passed through to super.
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var newHeightMeasureSpec = heightMeasureSpec

        // Once lineHeight is known, it overwrites the resource-based limit; for example,
        // lineHeight 40 gives maxHeight 80.
        if (lineHeight != 0) {
            maxHeight = lineHeight * 2
        }

        if (!unlimitHeight) {
            // With maxHeight 80: EXACTLY 200 becomes EXACTLY 80, UNSPECIFIED becomes AT_MOST 80,
            // and AT_MOST 50 stays AT_MOST 50. When unlimited, the spec passes through unchanged.
            when (heightMode) {
                View.MeasureSpec.EXACTLY -> newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), View.MeasureSpec.EXACTLY)
                View.MeasureSpec.UNSPECIFIED -> newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                View.MeasureSpec.AT_MOST -> newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeight), View.MeasureSpec.AT_MOST)
            }
        }
        // This runs on every pass, before super.onMeasure, so lineCount reflects the earlier
        // layout. For example, 3 lines of 40 is 120, which is at least 80, so the text is reported
        // as limited.
        onMeasureChangeListener?.onLimitStateChanged(lineCount * lineHeight >= maxHeight && !unlimitHeight)

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    companion object {
        /**
         * This is read once, when the companion is first used, so every instance starts from the
         * same value.
         */
        val limitHeightDimen = ResourceUtils.getDimensionFloat(R.dimen.review_text_limit_height)
    }
}
