/*
 * Provides a Dialog that wraps caller content in the popup_dialog frame, with an optional title
 * bar, a close button and pointer arrows, and can place its window beside a screen point. Content
 * set before onCreate is held in pendingView and contentLayoutParams. It is added to contentView
 * once onCreate has found the frame's views and set created. showAt and showAnchoredAt record an
 * anchor, and onAttachedToWindow then posts updateWindowPosition on the main thread. That method
 * sizes the arrow, clamps x to the screen and moves the window through the WindowManager. Plain
 * show() clears the anchor, and fullScreen mode sizes content to the display and hides the
 * pointers.
 */
package com.belroto.meb.dialog.popupdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.belroto.meb.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.ManagerRegistry
import unnamed.ResourceUtils

open class PopupDialog : Dialog {

    /**
     * Fixed at construction; when true, content is sized to the display, the title bar is always
     * shown and no pointer is drawn.
     */
    val fullScreen: Boolean

    /**
     * Content set before onCreate; only the latest call is kept, and onCreate adds it to
     * contentView.
     */
    var pendingView: View? = null
    /**
     * Params for pendingView, stored only by the two-argument setContentView; when null, onCreate
     * picks screen-size or wrap-content params.
     */
    var contentLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Set at the end of onCreate; until then setContentView calls buffer their content instead of
     * adding it, because contentView has not been looked up yet.
     */
    var created: Boolean = false
    var showPointer: Boolean = true
    /**
     * -1 means no anchor; onAttachedToWindow repositions only when both coordinates are 0 or more.
     */
    private var anchorX: Int = -1
    private var anchorY: Int = -1
    /**
     * True when the window sits above the anchor with the arrow under it; written only by showAt.
     */
    var arrowAtBottom: Boolean = false
        private set
    /**
     * These view references are found in onCreate and are null before it, so code touching them
     * must run after the dialog is created.
     */
    var topPointer: ImageView? = null
    var bottomPointer: ImageView? = null
    var contentView:FrameLayout? = null
    var titleLayout: FrameLayout? = null
    var titleText: TextView? = null
    var popupContainer: LinearLayout? = null
    var closeButton: ImageButton? = null
    /**
     * Read once in onCreate, so it must be set before the dialog is first shown; fullScreen shows
     * the title bar regardless.
     */
    var showTitle: Boolean = false

    /**
     * Constructor using the app's dialog theme.
     */
    constructor(context: Context) : this(context,  ManagerRegistry.themeManager.getSelectedTheme().appTheme.dialogThemeResId)

    /**
     * Constructor taking the dialog style.
     *
     * @param style     The style of the dialog.
     */
    constructor(context: Context, style: Int) : this (context, style, false)

    /**
     * Every constructor ends here; the shorter ones pass the selected theme's dialog style and
     * fullScreen false.
     */
    constructor(context: Context, style: Int, fullScreen: Boolean) : super(context, style) {
        this.fullScreen = fullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calls Dialog's own setContentView, because the overrides below would only buffer the
        // frame into pendingView while created is still false.
        super.setContentView(R.layout.popup_dialog)
        topPointer = findViewById<ImageView>(R.id.top_pointer)
        bottomPointer = findViewById<ImageView>(R.id.bottom_pointer)
        contentView = findViewById<FrameLayout>(R.id.popup_content_view)
        popupContainer = findViewById<LinearLayout>(R.id.popupContainer)
        titleLayout = findViewById<FrameLayout>(R.id.titleLayout)
        titleText = findViewById<TextView>(R.id.titleText)
        closeButton = findViewById<ImageButton>(R.id.closeButton)

        // In fullscreen mode contentView's existing params are resized to the display, and pending
        // content without params fills the screen.
        if (fullScreen) {
            val displayMetrics = ResourceUtils.getDisplayMetrics(context)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            contentView?.layoutParams?.width = screenWidth
            contentView?.layoutParams?.height = screenHeight

            pendingView?.let { view ->
                val layoutParams = contentLayoutParams ?: FrameLayout.LayoutParams(screenWidth, screenHeight)
                contentView?.addView(view, layoutParams)
            }

        } else {
            pendingView?.let { view ->
                val layoutParams = contentLayoutParams
                        ?: FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT)
                contentView?.addView(view, layoutParams)
            }
        }

        titleLayout?.visibility = when  {
            !showTitle && !fullScreen-> { View.GONE }
            else -> { View.VISIBLE }
        }

        // Applies any title given earlier through setPopupTitle, since titleText was null until
        // now.
        titleText?.text = title

        closeButton?.setOnClickListener { dismiss() }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // From here on the setContentView overrides add content straight into contentView.
        created = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // updateWindowPosition returns early until this flag is true, so positioning has to wait
        // for attachment.
        attached = true
        if (anchorX >= 0 && anchorY >= 0) {
            // Runs on the main dispatcher after this callback returns, reading anchorX, anchorY
            // and arrowAtBottom as they are at that time.
            GlobalScope.launch(Dispatchers.Main) {
                updateWindowPosition(anchorX, anchorY, arrowAtBottom)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so that any later updateWindowPosition call does nothing once the
        // dialog is detached.
        attached = false
        super.onDetachedFromWindow()
    }

    override fun setContentView(layoutResID: Int) {
        if (created) {
            if (fullScreen) {
                // After onCreate, a fullscreen layout is inflated without a parent and added at
                // display size.
                val view = layoutInflater.inflate(layoutResID, null, false)

                val resolution = ResourceUtils.getDisplayMetrics(context)
                val width = resolution.widthPixels
                val height = resolution.heightPixels

                view.layoutParams?.width = width

                contentView?.addView(view, FrameLayout.LayoutParams(width, height))
            } else {
                // Non-fullscreen layouts are inflated straight into contentView and keep their own
                // params.
                layoutInflater.inflate(layoutResID, contentView, true)
            }
        } else {
            // Inflated without a parent; onCreate later adds it using contentLayoutParams or the
            // default params for the mode.
            pendingView = layoutInflater.inflate(layoutResID, null)
        }
    }

    override fun setContentView(view: View) {
        if (created) {
            // Fullscreen views get the display size in pixels; other views wrap their content.
            val width = if (fullScreen) {
                ResourceUtils.getDisplayMetrics(context).widthPixels
            } else {
                FrameLayout.LayoutParams.WRAP_CONTENT
            }

            val height = if (fullScreen) {
                ResourceUtils.getDisplayMetrics(context).heightPixels
            } else {
                FrameLayout.LayoutParams.WRAP_CONTENT
            }
            contentView?.addView(view, FrameLayout.LayoutParams(width, height))
        } else {
            pendingView = view
        }
    }

    /**
     * Unlike the other overloads, the caller's params are used as given in both states; before
     * onCreate they are stored alongside the view.
     */
    override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        if (created) {
            contentView?.addView(view, layoutParams)
        } else {
            pendingView = view
            contentLayoutParams = layoutParams
        }
    }

    override fun show() {
        // Clears any earlier anchor so onAttachedToWindow leaves the window at its default
        // position.
        anchorX = -1
        anchorY = -1
        super.show()
    }

    /**
     * Calls Dialog.show directly rather than this.show, which would reset the anchor just stored.
     */
    fun showAt (anchorX: Int, anchorY: Int, arrowAtBottom: Boolean) {
        this.anchorX = anchorX
        this.anchorY = anchorY
        this.arrowAtBottom = arrowAtBottom
        super.show()

    }

    /**
     * Sets the title of the popup
     *
     * @param title title of the popup
     */
    fun setPopupTitle(title: String) {
        // Stored so onCreate can apply it if titleText has not been found yet.
        this.title = title
        titleText?.text = title
    }

    private var title: String = ""
    var attached: Boolean = false

    /**
     * Needs an existing, attached window, otherwise it changes nothing; all values are screen
     * pixels.
     */
    internal fun updateWindowPosition(anchorX: Int, anchorY: Int, arrowAtBottom: Boolean) {

        if (window == null) {
            // Early return if there's no window
            return
        }

        if (!attached) {
            // Early return if the pop-up is not attached and visible
            return
        }

        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val maxX: Int = screenWidth
        val decorView = window?.decorView

        // pointerHeight stays 0 when pointers are off or the dialog is fullscreen, so only the
        // content height counts.
        var pointerHeight: Int = 0
        // Arrow management
        if (showPointer && !fullScreen) {
            if (arrowAtBottom) {
                topPointer?.visibility = View.GONE
                bottomPointer?.visibility = View.VISIBLE
                topPointer?.measure(0,0)
                pointerHeight = topPointer?.measuredHeight ?: 0

            } else {
                topPointer?.visibility = View.VISIBLE
                bottomPointer?.visibility = View.GONE
                bottomPointer?.measure(0,0)
                pointerHeight = bottomPointer?.measuredHeight ?: 0

            }
        } else {
            topPointer?.visibility = View.GONE
            bottomPointer?.visibility = View.GONE
        }

        // The width and height before  positioning
        val width = decorView?.width ?: 100
        // Content plus pointer height; used only to lift the window above the anchor.
        val contentHeight = (contentView?.height ?: 0) + pointerHeight

        // Centres the window on anchorX, then clamps it: on a 1080 px screen with width 400,
        // anchorX 100 gives -100, clamped to 0, and anchorX 1000 gives 800, clamped to 680.
        var xPos = (anchorX - width / 2)

        // Keep dialog on screen horizontally
        when {
            // If the dialog goes over the left screen edge
            xPos < 0 -> xPos = 0
            // If the dialog goes over the screen's right edge
            xPos + width > maxX -> xPos = maxX - width
        }
        val wa: WindowManager.LayoutParams = window!!.attributes
        // TOP|LEFT makes x and y offsets from the screen's top-left corner.
        wa.gravity = Gravity.TOP or Gravity.LEFT

        // Taken from the bottom arrow's params and used for both arrows.
        val arrowWidth = bottomPointer?.layoutParams?.width ?: 0
        // Arrow's left margin inside the popup, centring it on anchorX and floored at 0; anchorX
        // 1000, xPos 680 and arrow width 40 give 1000 - 680 - 20 = 300.
        val arrowRelativeLeftMargin = when {
            anchorX - xPos - arrowWidth / 2 < 0 -> 0
            anchorX - xPos - arrowWidth / 2 + arrowWidth > xPos + width -> xPos + width - arrowWidth
            else -> anchorX - xPos - arrowWidth / 2
        }

        if (arrowAtBottom) {
            // Window top is anchorY minus content and pointer height, so the window's bottom edge
            // lands on the anchor.
            wa.y = anchorY - contentHeight
            // The cast throws if the pointer is missing or its params are not RelativeLayout
            // params, so the pointers must keep that parent type.
            val params = bottomPointer?.layoutParams as RelativeLayout.LayoutParams

            params.leftMargin = arrowRelativeLeftMargin
        } else {
            // The window's top edge lands on anchorY, below the anchor.
            wa.y = anchorY
            val params = topPointer?.layoutParams as RelativeLayout.LayoutParams

            params.leftMargin = arrowRelativeLeftMargin
        }
        wa.x = xPos

        // Applies the new gravity, position and arrow margin to the window already shown.
        window?.windowManager?.updateViewLayout(window?.decorView, wa)
    }

    fun isFullScreen(): Boolean = fullScreen

    fun getAnchorX(): Int {
        return anchorX
    }

    fun getAnchorY(): Int {
        return anchorY
    }

    fun showFromView(anchor: View) {
        // Anchors at the view with y shifted up by ResourceUtils.getNavigationBarHeight.
        showAnchoredAt(anchor,0, -ResourceUtils.getNavigationBarHeight(context))
    }

    /**
     * Shows the dialog anchored at the given view, or at the starting point if the given anchor is null
     *
     * @param anchor the view to anchor this dialog to
     * @param offsetX the horizontal offset in pixels to the position of the anchor view
     * @param offsetY the vertical offset in pixels to the position of the anchor view
     */
    fun showAnchoredAt(anchor: View?, offsetX: Int, offsetY: Int) {
        val  screenHeight = context.resources.displayMetrics.heightPixels
        val densityDpi = context.resources.displayMetrics.densityDpi
        // Estimated popup height: 220 dp converted to pixels, for example 660 px at densityDpi
        // 480.
        val dialogHeight = 220 * (densityDpi / 160.0f)

        // Default to below the anchor. Set to true if we need the dialog positioned on top instead
        var aboveAnchor = false
        var anchorX = 0
        var anchorY = 0

        if (anchor != null) {
            val display = IntArray(2)
            anchor.getLocationOnScreen(display)

            // The anchor point is the view's horizontal centre and bottom edge on screen, plus the
            // offsets.
            anchorX = display[0] + anchor.width / 2 + offsetX
            anchorY = display[1] + anchor.height + offsetY

            // Example: a 2000 px screen gives an 1800 px limit; a bottom edge at 1300 plus 660 px
            // reaches 1960, so the popup moves to the view's top edge with the arrow underneath.
            if (anchorY + dialogHeight > screenHeight * 0.9f) {
                // If the dialog would reach past 90% of the screen height, we switch to one place above the anchor view
                aboveAnchor = true
                anchorY = display[1] + offsetY
            }
        }
        // A null anchor shows at (0, 0) below, which still counts as anchored since both values
        // are 0 or more.
        showAt(anchorX, anchorY, aboveAnchor)

    }
}
