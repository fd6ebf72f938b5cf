package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.belroto.meb.view.IBaseRecyclerViewViewmodelDialogFragment

/**
 * A dialog fragment set up from its arguments: "layoutId" (its content, bound to the target as
 * viewModel and the extra as presenter), "BaseDialogTheme", "layout_width", "layout_height",
 * "gravity", "backgroundDimAmount" and "enableConfigurationChanged".
 */
open class BaseDialogFragment : DialogFragment() {
    private var target: Any? = null
    val data: Any? get() = target
    private var extra: Any? = null
    private var cancelTouchOutside = false
    private var contentBinding: androidx.databinding.ViewDataBinding? = null

    companion object {
        private const val VARIABLE_VIEW_MODEL = 56
        private const val VARIABLE_PRESENTER = 29

        /**
         * A dialog that fills the screen both ways takes the theme's full-screen dialog style.
         */
        @JvmStatic
        fun resolveDialogTheme(baseTheme: AppTheme, width: Int, height: Int): Int =
            if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.MATCH_PARENT)
                baseTheme.fullScreenDialogThemResId
            else baseTheme.dialogThemeResId
    }

    fun bindTarget(target: Any?, extra: Any?) {
        this.target = target
        this.extra = extra
    }

    fun bindData(target: Any?) = bindTarget(target, extra)

    var item: Any?
        get() = target
        set(value) = bindData(value)

    /**
     * Hands the content its presenter after the dialog is shown.
     */
    fun setPresenter(presenter: Any?) {
        extra = presenter
        contentBinding?.setVariable(VARIABLE_PRESENTER, presenter)
    }

    /**
     * Only a dialog made to survive configuration changes saves its state.
     */
    fun canSaveState(): Boolean = arguments?.getBoolean("enableConfigurationChanged") ?: false

    private var brightness = -1

    /** The reader's screen brightness (-1: the system's) for this dialog's window too. */
    fun setBrightness(brightness: Int) {
        this.brightness = brightness
        dialog?.window?.let { ResourceUtils.setWindowBrightness(it, brightness) }
    }

    fun applyCancelTouchOutside(cancel: Boolean) {
        cancelTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /**
     * A tap outside the dialog cancels it when its arguments say so or its caller asks for it later
     * (TitleDialogFragment.cancelOnTouchOutside, which its frame's binding hands on).
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancelTouchOutside || cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = arguments?.getInt("BaseDialogTheme") ?: 0
        if (theme != 0) setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { it.setCanceledOnTouchOutside(cancelTouchOutside) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt("layoutId") ?: 0
        if (layoutId == 0) return super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, layoutId, container, false)
            ?: return inflater.inflate(layoutId, container, false)
        binding.setVariable(VARIABLE_VIEW_MODEL, target)
        binding.setVariable(VARIABLE_PRESENTER, extra)
        (target as? IBaseRecyclerViewViewmodelDialogFragment)?.setPresenter(extra)
        binding.lifecycleOwner = this
        contentBinding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (brightness >= 0) dialog?.window?.let { ResourceUtils.setWindowBrightness(it, brightness) }
        val args = arguments ?: return
        dialog?.window?.let { window ->
            if (args.containsKey("layout_width")) {
                window.setLayout(args.getInt("layout_width"), args.getInt("layout_height"))
            }
            if (args.containsKey("gravity")) window.setGravity(args.getInt("gravity"))
            if (args.containsKey("backgroundDimAmount")) window.setDimAmount(args.getFloat("backgroundDimAmount"))
        }
    }
}
