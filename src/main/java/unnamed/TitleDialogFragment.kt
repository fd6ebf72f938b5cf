/*
 * Shows a dialog whose content view sits below a title header. Builder collects options, resolves
 * the dialog theme in build and passes everything to Factory.create. create binds target and extra
 * to the fragment and puts the rest in its arguments under string keys. onCreate fills the title,
 * color and touch-outside state from saved state when there is any, and otherwise from the
 * arguments. onCreateView wraps the base class's view in a header layout that is bound to this
 * fragment. Callers attach close and dismiss listeners through the setters.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R

open class TitleDialogFragment : BaseDialogFragment() {

    /**
     * Fluent builder in which each setter returns the same instance. Setters can be called in any
     * order, because nothing is resolved until build().
     */
    open class Builder {
        private var title: String = ""
        /**
         * The default color and baseTheme are read from the current theme when the builder is
         * created, not at build time.
         */
        private var titleTextColor = ResourceUtils.getThemeColor(R.attr.app_theme_text_color)
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.BOTTOM
        private var target: Any? = null
        /**
         * Stays 0 unless setData is called.
         */
        private var layoutId: Int = 0
        private var extra: Any? = null
        private var enableAutoReset: Boolean = false
        private var cancelTouchOutside: Boolean = false
        private var hideCloseIcon: Boolean = false
        private var baseTheme: AppTheme = ManagerRegistry.themeManager.currentTheme.baseTheme
        /**
         * Zero means no dimming until dimBackground() sets 0.5.
         */
        private var backgroundDimAmount: Float = 0f


        /**
         * layoutId goes into the arguments bundle. target and extra go only to bindTarget in
         * create.
         */
        fun setData(target: Any? = null,
                    layoutId: Int,
                    extra: Any? = null): Builder {
            this.layoutId = layoutId
            this.target = target
            this.extra = extra
            return this
        }


        fun setBaseTheme(baseThemeEnum: AppTheme): Builder {
            this.baseTheme = baseThemeEnum
            return this
        }

        /**
         * A null title becomes "".
         */
        fun setTitle(title: String?): Builder = setTitle2(title.orEmpty())

        fun setTitle2(title: String): Builder {
            this.title = title
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * Raw LayoutParams constants or pixel sizes. build also passes them to the theme
         * resolution.
         */
        fun setSize(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        /**
         * Turns into showCloseIcon false in onCreate.
         */
        fun hideCloseIcon(): Builder {
            this.hideCloseIcon = true
            return this
        }

        fun setTitleTextColor(titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return this
        }

        fun enableCancelOnTouchOutside(): Builder {
            this.cancelTouchOutside = true
            return this
        }

        fun setMatchParent(): Builder {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        fun dimBackground(): Builder {
            this.backgroundDimAmount = 0.5F
            return this
        }

        /**
         * The theme id is resolved from baseTheme, width and height before create. Changing the
         * size after build has no effect on the built fragment.
         */
        open fun build(): TitleDialogFragment {
            val _dialogTheme = BaseDialogFragment.resolveDialogTheme(baseTheme, width, height)
            return create(target,
                    layoutId,
                    extra,
                    width,
                    height,
                    gravity,
                    enableAutoReset,
                    title,
                    titleTextColor,
                    cancelTouchOutside,
                    hideCloseIcon,
                    _dialogTheme,
                    backgroundDimAmount)
        }
    }

    companion object Factory {
        /**
         * Of these keys, this class reads only hideCloseIcon, title, titleColor and
         * CancelTouchOutside, in onCreate. The read keys must keep the same spelling on both
         * sides.
         */
        fun create(target: Any?, layoutId: Int, extra: Any?, width: Int, height: Int, gravity: Int, enableAutoReset: Boolean,
                   title: String?, titleTextColor: Int, cancelTouchOutside: Boolean,
                   hideCloseIcon: Boolean,
                   baseDialogTheme: Int,
                   backgroundDimAmount: Float): TitleDialogFragment {
            val fragment = TitleDialogFragment()
            val args = Bundle()
            fragment.bindTarget(target, extra)
            args.putInt("layoutId", layoutId)
            args.putInt("layout_width", width)
            args.putInt("layout_height", height)
            args.putInt("gravity", gravity)
            args.putBoolean("enableConfigurationChanged", enableAutoReset)
            args.putBoolean("CancelTouchOutside", cancelTouchOutside)
            args.putString("title", title)
            args.putInt("titleColor", titleTextColor)
            args.putInt("BaseDialogTheme", baseDialogTheme)
            args.putFloat("backgroundDimAmount", backgroundDimAmount)
            args.putBoolean("hideCloseIcon", hideCloseIcon)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds "Title" only until onCreate overwrites it from saved state or arguments.
     */
    val title = ObservableField<String>("Title")
    /**
     * Holds 0 until onCreate sets it.
     */
    val titleColor = ObservableInt()
    val subtitle = ObservableField<String>(StringResources.getString(R.string.enter_edit_mode_text))
    val icon = ObservableField<Drawable>()
    val cancelOnTouchOutside = ObservableBoolean(false)
    val showCloseIcon = ObservableBoolean(true)
    /**
     * Callers can read it, but it is set only through setCloseClickListener.
     */
    var closeListener: View.OnClickListener? = null
        private set
    private var dismissListener: DismissListener? = null
    private var binding: ViewDataBinding? = null

    /**
     * Always dismisses. onCloseClick, by contrast, only forwards to closeListener and does not
     * dismiss by itself.
     */
    fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Does nothing when no close listener has been set.
     */
    fun onCloseClick(view: View) {
        closeListener?.onClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the result is false, so the close icon is shown.
        val _hideCloseIcon = arguments?.getBoolean("hideCloseIcon") ?: false
        showCloseIcon.set(!_hideCloseIcon)
        // After recreation, saved state wins, so a title or color changed with setTitle or
        // titleColor replaces the builder's values.
        if (savedInstanceState != null) {
            title.set(savedInstanceState.getString("title", ""))
            titleColor.set(savedInstanceState.getInt("titleColor"))
            applyCancelTouchOutside(savedInstanceState.getBoolean("CancelTouchOutside"))
        } else {
            arguments?.let {
                title.set(it.getString("title", ""))
                titleColor.set(it.getInt("titleColor"))
                applyCancelTouchOutside(it.getBoolean("CancelTouchOutside"))
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The content view comes from BaseDialogFragment and is placed inside the header layout
        // below.
        val userView = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_with_title_layout, container, false)
        // Exposes this fragment to the wrapper layout's bindings under variable id 16.
        binding?.setVariable(16, this@TitleDialogFragment)
        // If the root is not a FrameLayout, or the base class returned no view, the content view
        // is not added.
        val frameLayout = binding?.root as? FrameLayout
        userView?.let {
            frameLayout?.let { frame ->
                val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The top margin equals the header height, converted to Int pixels, so the content
                // starts below the title header.
                layoutParams.topMargin = ResourceUtils.getDimension(R.dimen.app_fullscreen_dialog_header_height).toInt()
                frame.addView(userView, layoutParams)
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Runs whenever the view is torn down, not only after dismiss(), and before the base
        // teardown.
        dismissListener?.onDismiss()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When canSaveState() is false, neither the base state nor the title and color are
        // written.
        if (canSaveState()) {
            super.onSaveInstanceState(outState)
            // A null title is stored as null. onCreate's getString("title", "") then turns it into
            // "".
            outState.putString("title", title.get())
            outState.putInt("titleColor", titleColor.get())
        }
    }

    fun setSubtitle(text: String) {
        this.subtitle.set(text)
    }

    fun setTitle(title: String) {
        this.title.set(title)
    }

    /**
     * Only updates the observable. onCreate uses applyCancelTouchOutside instead.
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
        this.cancelOnTouchOutside.set(cancelOnTouchOutside)
    }

    fun setCloseClickListener(listener: View.OnClickListener?) {
        this.closeListener = listener
    }

    fun setDismissListener(listener: DismissListener?) {
        this.dismissListener = listener
    }

    fun setIcon(drawable: Drawable) {
        icon.set(drawable)
    }

}
