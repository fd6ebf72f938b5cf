/*
 * A settings dialog for a reader: it lets the user pick a color theme, a text alignment, paged or
 * horizontal scrolling, and screen brightness, and it reports each choice to a Listener. Theme,
 * alignment and scroll mode are each held in an observable property. Assigning one, whether from a
 * button tap or from the host, first updates the selected state of the matching buttons and then
 * notifies the listener. Section visibility flags and the target window can be set before
 * onCreate: they are kept in fields and applied by setupViews once the binding exists. Calls made
 * after that change the views at once.
 */
package com.belroto.meb.dialog.popupdialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.belroto.meb.R
import com.belroto.meb.reader.model.ReaderTheme
import com.belroto.meb.view.BrightnessAdjustmentView
import kotlin.properties.Delegates
import unnamed.AlignmentMode
import androidx.databinding.DataBindingUtil
import unnamed.ReaderThemeSelectorViewBinding

class ReaderThemeSelectorDialog(context: Context, themeResId: Int) : PopupDialog(context, themeResId) {

    /**
     * Callbacks for each user choice. onBrightnessChanged receives the value from
     * BrightnessAdjustmentView unchanged, since this dialog keeps no brightness state of its own.
     */
    interface Listener {
        fun onThemeChanged(theme: ReaderTheme)
        fun onAlignmentChanged(alignment: AlignmentMode)
        fun onHorizontalScrollChanged(isUse: Boolean)
        fun onBrightnessChanged(brightness: Int)
    }

    /**
     * Each dispatch helper skips the call when this is null, so changes made before a listener is
     * set are never delivered to it later.
     */
    var listener: Listener? = null
    private var binding: ReaderThemeSelectorViewBinding? = null

    /**
     * Kept so that setupViews can hand the window to the brightness view when setTargetWindow ran
     * before onCreate.
     */
    private var targetWindow: Window? = null
    /**
     * These flags start true and record the last requested visibility, so setupViews can apply
     * values that were set while the binding was still null.
     */
    private var fontFamilySectionVisible: Boolean = true
    private var brightnessSectionVisible: Boolean = true
    private var alignmentSectionVisible: Boolean = true
    private var marginSectionVisible: Boolean = true

    /**
     * The observer runs on every assignment, even when the value does not change. Tapping the
     * theme that is already selected therefore calls onThemeChanged again.
     */
    var selectedTheme: ReaderTheme by Delegates.observable(ReaderTheme.NORMAL) {
        _, _, newValue ->
        setThemeButtonStates(newValue)
        dispatchTheme(newValue)
    }

    /**
     * Starts at ORIGINAL. Like selectedTheme, each assignment refreshes the buttons and notifies
     * the listener, even if the value is the same.
     */
    var selectedAlignment: AlignmentMode by Delegates.observable(
        AlignmentMode.ORIGINAL
    ) {
            _, _, newValue ->
        setAlignmentButtonStates(newValue)
        dispatchAlignment(newValue)
    }

    /**
     * Starts true, which selects the horizontal scroll button. false means paged mode.
     */
    var isUseHorizontalScroll: Boolean by Delegates.observable(true) { _, _, newValue ->
        setHorizontalScrollButtons(newValue)
        dispatchHorizontalScroll(newValue)
    }

    /**
     * Before onCreate the binding is null, so only the flag changes. setupViews passes the flag
     * back in here to apply it.
     */
    fun setMarginSectionVisible(isVisible: Boolean) {
        marginSectionVisible = isVisible
        binding?.marginLabel?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.marginLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFontFamilySectionVisible(show: Boolean) {
        fontFamilySectionVisible = show
        binding?.fontFamilyLabel?.visibility = if (show) View.VISIBLE else View.GONE
        binding?.fontFamilyLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    /**
     * The binding must be assigned before any listener or helper below runs, because each of them
     * reads it through binding? and would do nothing while it is null.
     */
    private fun setupViews() {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.reader_theme_selector_view,
            null,
            false
        )
        setContentView(binding!!.root)

        binding?.normalThemeButton?.setOnClickListener { selectedTheme = ReaderTheme.NORMAL }
        binding?.sepiaThemeButton?.setOnClickListener { selectedTheme = ReaderTheme.SEPIA }
        binding?.darkThemeButton?.setOnClickListener { selectedTheme = ReaderTheme.DARK }
        binding?.nightThemeButton?.setOnClickListener { selectedTheme = ReaderTheme.NIGHT }
        setFontFamilySectionVisible(fontFamilySectionVisible)
        // This calls the helper directly instead of assigning selectedTheme, so restoring the
        // button state does not fire onThemeChanged.
        setThemeButtonStates(selectedTheme)


        // Applies a window that was stored by setTargetWindow before the views existed. When
        // targetWindow is null, this step is skipped.
        targetWindow?.let {
            findViewById<BrightnessAdjustmentView>(R.id.brightnessAdjustmentView)?.setTargetWindow(
                it
            )
        }

        setBrightnessSectionVisible(brightnessSectionVisible)
        // Brightness changes go straight to the listener. Nothing is stored here, so reopening the
        // dialog does not restore a value from this class.
        findViewById<BrightnessAdjustmentView>(R.id.brightnessAdjustmentView)?.onChangedListener =
            object : BrightnessAdjustmentView.OnChangedListener {
                override fun onBrightnessChanged(brightness: Int) {
                    dispatchBrightness(brightness)
                }
            }

        binding?.originalAlignButton?.setOnClickListener { selectedAlignment = AlignmentMode.ORIGINAL }
        binding?.leftAlignButton?.setOnClickListener { selectedAlignment = AlignmentMode.LEFT_ALIGN }
        binding?.justifyAlignButton?.setOnClickListener { selectedAlignment = AlignmentMode.JUSTIFY }
        setAlignmentSectionVisible(alignmentSectionVisible)
        // As with the theme buttons, the helper is called directly so the listener is not notified
        // during setup.
        setAlignmentButtonStates(selectedAlignment)

        // The paged button turns horizontal scrolling off, and the other button turns it on. Each
        // tap goes through the observable setter.
        binding?.pagedButton?.setOnClickListener { isUseHorizontalScroll = false }
        binding?.horizontalScrollButton?.setOnClickListener { isUseHorizontalScroll = true }
        setMarginSectionVisible(marginSectionVisible)
        setHorizontalScrollButtons(isUseHorizontalScroll)
    }

    /**
     * Same as assigning selectedTheme, so it also updates the buttons and calls onThemeChanged.
     */
    fun setTheme(theme: ReaderTheme) {
        selectedTheme = theme
    }

    private fun dispatchTheme(newValue: ReaderTheme) {
        listener?.onThemeChanged(newValue)
    }

    private fun dispatchAlignment(newValue: AlignmentMode) {
        listener?.onAlignmentChanged(newValue)
    }

    private fun dispatchHorizontalScroll(newValue: Boolean) {
        listener?.onHorizontalScrollChanged(newValue)
    }

    private fun dispatchBrightness(brightness: Int) {
        listener?.onBrightnessChanged(brightness)
    }

    /**
     * Private, and only called from setupViews with the stored flag, so nothing outside the class
     * changes this section's visibility.
     */
    private fun setBrightnessSectionVisible(isVisible: Boolean) {
        brightnessSectionVisible = isVisible
        binding?.brightnessLabel?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.brightnessLayout?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setAlignmentSectionVisible(isVisible: Boolean) {
        alignmentSectionVisible = isVisible
        binding?.alignmentLabel?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.alignmentLayout?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Exactly one of the four theme buttons ends up selected. For any ReaderTheme value not named
     * here, all four are cleared. If the binding is null, nothing happens.
     */
    private fun setThemeButtonStates(theme: ReaderTheme) {
        binding?.let {
            when (theme) {
                ReaderTheme.NORMAL -> {
                    it.normalThemeButton?.isSelected = true
                    it.sepiaThemeButton?.isSelected = false
                    it.nightThemeButton?.isSelected = false
                    it.darkThemeButton?.isSelected = false
                }
                ReaderTheme.SEPIA -> {
                    it.normalThemeButton?.isSelected = false
                    it.sepiaThemeButton?.isSelected = true
                    it.nightThemeButton?.isSelected = false
                    it.darkThemeButton?.isSelected = false
                }
                ReaderTheme.NIGHT -> {
                    it.normalThemeButton?.isSelected = false
                    it.sepiaThemeButton?.isSelected = false
                    it.nightThemeButton?.isSelected = true
                    it.darkThemeButton?.isSelected = false
                }
                ReaderTheme.DARK -> {
                    it.normalThemeButton?.isSelected = false
                    it.sepiaThemeButton?.isSelected = false
                    it.nightThemeButton?.isSelected = false
                    it.darkThemeButton?.isSelected = true
                }
                else -> {
                    it.normalThemeButton?.isSelected = false
                    it.sepiaThemeButton?.isSelected = false
                    it.nightThemeButton?.isSelected = false
                    it.darkThemeButton?.isSelected = false
                }
            }
        }
    }

    /**
     * Same pattern as the theme buttons: for example, JUSTIFY selects only justifyAlignButton and
     * clears the other two.
     */
    private fun setAlignmentButtonStates(alignment: AlignmentMode) {
        binding?.let {
            when (alignment) {
                AlignmentMode.ORIGINAL -> {
                    it.originalAlignButton?.isSelected = true
                    it.leftAlignButton?.isSelected = false
                    it.justifyAlignButton?.isSelected = false
                }
                AlignmentMode.LEFT_ALIGN-> {
                    it.originalAlignButton?.isSelected = false
                    it.leftAlignButton?.isSelected = true
                    it.justifyAlignButton?.isSelected = false
                }
                AlignmentMode.JUSTIFY -> {
                    it.originalAlignButton?.isSelected = false
                    it.leftAlignButton?.isSelected = false
                    it.justifyAlignButton?.isSelected = true
                }
                else -> {
                    it.originalAlignButton?.isSelected = false
                    it.leftAlignButton?.isSelected = false
                    it.justifyAlignButton?.isSelected = false
                }
            }
        }
    }

    /**
     * true selects horizontalScrollButton and clears pagedButton. false does the reverse, so
     * exactly one of the two stays selected.
     */
    private fun setHorizontalScrollButtons(isUseHorizontalScroll: Boolean) {
        if (isUseHorizontalScroll) {
            binding?.pagedButton?.isSelected = false
            binding?.horizontalScrollButton?.isSelected = true
        } else {
            binding?.pagedButton?.isSelected = true
            binding?.horizontalScrollButton?.isSelected = false
        }
    }

    /**
     * Stores the window for setupViews and, when the views already exist, applies it to the
     * brightness view at once, so this can be called either before or after onCreate.
     */
    fun setTargetWindow(window: Window) {
        this.targetWindow = window
        if (binding?.brightnessLayout != null) {
            findViewById<BrightnessAdjustmentView>(R.id.brightnessAdjustmentView)?.setTargetWindow(window)
        }
    }
}
