/*
 * Wraps a seek bar that shows and sets the brightness of a window, taking the hosting activity's
 * window when none was given. While the user drags, each progress value is applied to the window
 * at once. On release, the bar is resynced from the window, and the listener hears the final value
 * only if the bar moved during the drag. Calls to setBrightness from code apply directly without
 * notifying the listener.
 */
package com.belroto.meb.view

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.belroto.meb.R
import unnamed.ResourceUtils

class BrightnessAdjustmentView : FrameLayout {
    private val seekBar: SeekBar
    private var targetWindow: Window? = null
    var onChangedListener: OnChangedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    inner class BrightnessSeekbarOnChangedListener : SeekBar.OnSeekBarChangeListener {
        var isBrightnessChanged = false
        var isUserChangingBrightness = false

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only progress changes made during a drag are applied, so progress set from code
            // outside a drag does not feed back into the window.
            if (isUserChangingBrightness && seekBar != null) {
                setBrightness(seekBar.progress)
                isBrightnessChanged = true
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isUserChangingBrightness = true
            isBrightnessChanged = false
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isUserChangingBrightness = false
            // Resyncs the bar to what the window reports before the listener is told, so the value
            // fired is the bar's progress after that resync.
            updateUIWithWindowBrightness()
            if (isBrightnessChanged) {
                fireOnBrightnessChanged()
            }
        }
    }

    interface OnChangedListener {
        fun onBrightnessChanged(newBrightness: Int)
    }

    private fun fireOnBrightnessChanged() {
        onChangedListener?.onBrightnessChanged(seekBar.progress)
    }

    fun getBrightness(): Int {
        return seekBar.progress
    }

    fun setBrightness(brightness: Int) {
        // The requested value moves the seek bar and is applied to the target window, if one is set.
        seekBar.progress = brightness
        targetWindow?.let { window ->
            ResourceUtils.setWindowBrightness(window, brightness)
        }
    }

    /**
     * Adopting a window immediately moves the bar to that window's brightness.
     */
    fun setTargetWindow(window: Window) {
        targetWindow = window
        updateUIWithWindowBrightness()
    }

    fun updateUIWithWindowBrightness() {
        targetWindow?.let { window ->
            val brightness = ResourceUtils.getWindowBrightness(context, window)
            // A negative reading is skipped, and the bar keeps its current progress.
            if (brightness >= 0) {
                seekBar.progress = brightness
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An explicitly set window is kept; otherwise an Activity context supplies its own window.
        if (targetWindow == null && context is Activity) {
            targetWindow = (context as Activity).window
        }
        updateUIWithWindowBrightness()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.brightness_adjustment_view, this, true)
        seekBar = findViewById<SeekBar>(R.id.brightnessSeekBar)
        // 128 is the starting position until a reading from the window replaces it.
        seekBar.progress = 128
        seekBar.setOnSeekBarChangeListener(BrightnessSeekbarOnChangedListener())
        seekBar.progressDrawable.setEnableThemeFilter(true)
        seekBar.thumb.setEnableThemeFilter(true)
        val ivLessBrightnessImage = findViewById<ImageView>(R.id.lessBrightnessImage)
        val ivMoreBrightnessImage = findViewById<ImageView>(R.id.moreBrightnessImage)
        ivLessBrightnessImage.setColorFilter(ThemeBindingHelper.linkColor())
        ivMoreBrightnessImage.setColorFilter(ThemeBindingHelper.linkColor())
    }
}
