/*
 * Helpers that read resources, theme attributes and display metrics, and that drive windows, the
 * soft keyboard, toasts and alert dialogs. Lookups without a context parameter go through
 * context(), which uses the application context given to initialize, or otherwise the one from
 * GlobalVariables, so they also work before initialize. Many public names are aliases that forward
 * to one implementation, such as the dimension, rating-drawable and alert variants. The top-level
 * appContext property reads GlobalVariables directly; inside the object, the private appContext
 * field shadows it.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.belroto.meb.R
import com.belroto.meb.asynctask.webservice.IGenericCallback

/** The application's context, for code that holds no context of its own. */
val appContext: Context
    get() = GlobalVariables.getAppContext()

object ResourceUtils {
    private var appContext: Context? = null

    // Prefers the context stored by initialize and falls back to the global application context
    // when none was stored.
    private fun context(): Context = appContext ?: GlobalVariables.getAppContext()

    @JvmStatic
    fun initialize(context: Context) {
        // Stores the application context rather than the given one, so an activity passed in is
        // not kept.
        appContext = context.applicationContext
    }

    @JvmStatic
    fun isInitialized(context: Context): Boolean = appContext != null && appContext === context.applicationContext
    @JvmStatic fun isEnabled(): Boolean = ManagerRegistry.getThemeManager().themeConfig.linkColor != null // the theme's own link colour tints icons

    // These three names all forward to the same StringResources call with the same arguments.
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    @JvmStatic
    fun getStringWithArgs(resId: Int, vararg args: Any?): String = StringResources.getString(resId, *args)

    // The non-null assertion makes a missing drawable throw here, unlike the context-taking
    // variant, which returns null.
    @JvmStatic
    fun getDrawable(resId: Int): Drawable = ContextCompat.getDrawable(context(), resId)!!

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    @JvmStatic
    fun getDrawableFromRes(resId: Int): Drawable? = getDrawable(resId)

    @JvmStatic
    fun loadDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    @JvmStatic
    fun getThemedDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context(), resId)

    @JvmStatic
    fun getColorDrawable(resId: Int): ColorDrawable = ColorDrawable(getColor(resId))

    // Returns the raw scaled value as a float; getDimensionPx below rounds it to whole pixels
    // instead.
    @JvmStatic
    fun getDimension(resId: Int): Float = context().resources.getDimension(resId)

    @JvmStatic
    fun getDimen(resId: Int): Float = getDimension(resId)

    @JvmStatic
    fun dimen(resId: Int): Float = getDimension(resId)

    @JvmStatic
    fun dimension(resId: Int): Float = getDimension(resId)

    @JvmStatic
    fun getDimensionFloat(resId: Int): Float = getDimension(resId)

    @JvmStatic
    fun getDimensionPx(resId: Int): Int = context().resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionSize(resId: Int): Int = getDimensionPx(resId)

    /**
     * The value of a colour attribute in the app's theme, or 0 when the theme doesn't set it.
     */
    @JvmStatic
    fun getColorFromAttr(attr: Int): Int {
        val value = TypedValue()
        val context = context()
        // resolveAttribute follows references; an attribute the theme does not define gives 0.
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        // A reference to a colour resource is loaded through ContextCompat; a literal colour in
        // the theme comes back as the raw data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getThemeColor(attr: Int): Int = getColorFromAttr(attr)

    @JvmStatic
    fun getColorStateListFromAttr(attr: Int): ColorStateList {
        val value = TypedValue()
        val context = context()
        // Only a resolved attribute that points at a resource is loaded as a list.
        if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            ContextCompat.getColorStateList(context, value.resourceId)?.let { return it }
        }
        // Otherwise the raw data becomes a single-colour list; for an unresolved attribute that
        // data is still 0.
        return ColorStateList.valueOf(value.data)
    }

    @JvmStatic
    fun getThemeColorStateList(attr: Int): ColorStateList = getColorStateListFromAttr(attr)

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun screenWidth(context: Context): Float = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    // At density 2.0, 8 dp gives 16 px; convertPx below divides by the same density.
    @JvmStatic
    fun dpToPx(dp: Double, context: Context): Double = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun toPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun convertPx(px: Float, context: Context): Double = (px / context.resources.displayMetrics.density).toDouble()

    // Uses the smallest screen width, so rotation does not change the result: 411 dp gives false,
    // 800 dp gives true. A null context falls back to the app context.
    @JvmStatic
    @JvmOverloads
    fun isTablet(context: Context? = context()): Boolean = (context ?: context()).resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    @JvmOverloads
    fun isLargeScreen(context: Context = context()): Boolean = screenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    @JvmOverloads
    fun isExtraLargeScreen(context: Context = context()): Boolean = screenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE

    @JvmStatic
    fun isLargeLayout(context: Context): Boolean = isLargeScreen(context)

    @JvmStatic
    fun isSingleColumn(context: Context): Boolean = !isTablet(context)

    // Masks out the size bits; because the checks use >=, an extra-large screen also counts as
    // large.
    private fun screenLayoutSize(context: Context): Int =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = systemDimension(context ?: context(), "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    @JvmStatic
    fun getTopOffset(context: Context?): Int = getStatusBarHeight(context)

    private fun systemDimension(context: Context, name: String): Int {
        // Looks up a platform dimension by name; a device without it yields id 0, and the method
        // then returns 0.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getWindowInsets(activity: Activity, includeStatusBar: Boolean): Rect {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // When the visible frame starts at 0 and the caller asked for it, the status bar height is
        // written in as the top inset.
        if (includeStatusBar && rect.top == 0) rect.top = getStatusBarHeight(activity)
        return rect
    }

    /**
     * level is 0 to 255; below 0 the window follows the system brightness again.
     */
    @JvmStatic
    fun setWindowBrightness(window: Window, level: Int) {
        val attributes = window.attributes
        // -1 hands brightness back to the system. Other levels are clamped to 1..255, so 0 becomes
        // 1/255 rather than fully dark, and 128 gives about 0.50.
        attributes.screenBrightness = if (level < 0) -1f else level.coerceIn(1, 255) / 255f
        window.attributes = attributes
    }

    @JvmStatic
    fun getWindowBrightness(context: Context, window: Window): Int {
        val brightness = window.attributes.screenBrightness
        // Reports -1 while following the system; otherwise it scales back to 0..255, truncating
        // toward zero.
        return if (brightness < 0) -1 else (brightness * 255).toInt()
    }

    @JvmStatic
    fun applyWindowColor(window: Window, color: Int) {
        window.decorView.setBackgroundColor(color)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setNavigationBarColor(window: Window, view: View, color: Int, isLight: Boolean) {
        window.navigationBarColor = color
        // The light navigation bar flag only exists from API 26; on older versions only the colour
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var flags = view.systemUiVisibility
            flags = if (isLight) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            view.systemUiVisibility = flags
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View? = null) {
        // Uses the given view, or else the activity's focused view; with neither, nothing happens.
        val target = view ?: activity?.currentFocus ?: return
        activity ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(target.windowToken, 0)
    }

    @JvmStatic
    fun dismissKeyboard(activity: Activity?) {
        activity ?: return
        hideKeyboard(activity, activity.currentFocus)
    }

    @JvmStatic
    fun clearFocus(activity: Activity?, view: View?) {
        view?.clearFocus()
        dismissKeyboard(activity)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val target = activity.currentFocus
        // With no focused view there is nothing to attach to, so the keyboard is toggled instead.
        if (target != null) manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        else manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    @JvmStatic
    fun showToast(message: String, activity: Activity?) {
        activity ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun createAlphanumericFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            // Keeps only ASCII letters and digits, so accented or Thai characters and symbols are
            // dropped.
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') kept.append(c)
        }
        // Returning null accepts the input as typed; otherwise the kept characters replace it, so
        // typing "ab-c" inserts "abc".
        if (kept.length == end - start) null else kept
    }

    /**
     * "#abc" becomes "#aabbcc"; any other text is returned as it is.
     */
    @JvmStatic
    fun expandShortColor(color: String): String {
        // The prefix is optional: "abc" also becomes "#aabbcc", while "#abcd" and "#aabbcc" come
        // back unchanged.
        val hex = color.removePrefix("#")
        if (hex.length != 3) return color
        return "#" + hex.map { "$it$it" }.joinToString("")
    }

    @JvmStatic
    fun getColorDrawable(context: Context, resId: Int): ColorDrawable = ColorDrawable(ContextCompat.getColor(context, resId))

    @JvmStatic
    fun getScreenHeightDp(context: Context): Int = context.resources.configuration.screenHeightDp

    /**
     * Columns of the shelf's list mode: two on a tablet, one on a phone.
     */
    @JvmStatic
    fun getListSpanCount(): Int? = if (isTablet()) 2 else 1

    /**
     * Tablets lay the main screen out under the system bars and pad it by the insets themselves.
     */
    @JvmStatic
    fun shouldLayoutNoLimits(): Boolean = isTablet()

    @JvmStatic
    fun applyNavigationBarColor(window: Window, view: View, color: Int, isLight: Boolean) = setNavigationBarColor(window, view, color, isLight)

    /**
     * text with every occurrence of keyword (any case) in the given colour.
     */
    @JvmStatic
    fun getHighlightText(text: String, keyword: String?, color: Int): CharSequence {
        val spannable = SpannableString(text)
        // With no keyword, the text is returned without any spans.
        if (keyword.isNullOrEmpty()) return spannable
        var start = text.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so overlapping matches are not coloured:
            // keyword "aa" in "aaa" colours only the first two letters.
            start = text.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }

    private val ratingImages = intArrayOf(R.drawable.ratingbar_0, R.drawable.ratingbar_0_5, R.drawable.ratingbar_1,
        R.drawable.ratingbar_1_5, R.drawable.ratingbar_2, R.drawable.ratingbar_2_5, R.drawable.ratingbar_3,
        R.drawable.ratingbar_3_5, R.drawable.ratingbar_4, R.drawable.ratingbar_4_5, R.drawable.ratingbar_5)

    /**
     * The rating bar image for a rating of 0 to 5 in half-star steps, rounded down (4.7 shows
     * 4.5); a rating outside that range shows the empty bar.
     */
    @JvmStatic
    fun getRatingImage(rating: Double): Int {
        // Doubles and floors the rating into an index: 3.2 gives 6, ratingbar_3, and 5.0 gives 10,
        // the last image. A rating of -0.3 gives -1 and 5.5 gives 11; both are outside the array
        // and show index 0.
        val halfStars = Math.floor(rating * 2).toInt()
        return if (halfStars in ratingImages.indices) ratingImages[halfStars] else ratingImages[0]
    }

    @JvmStatic
    fun getRatingBarImageDrawable(rating: Double): Drawable = getDrawable(getRatingImage(rating))!!

    @JvmStatic
    fun ratingBarImage(rating: Double): Drawable = getRatingBarImageDrawable(rating)

    @JvmStatic
    fun getRatingDrawable(rating: Double): Drawable = getRatingBarImageDrawable(rating)

    /**
     * Nothing is shown without an activity, or once it is finishing.
     */
    @JvmStatic
    fun showAlertDialog(title: String?, message: String, positiveText: String, negativeText: String?, cancelable: Boolean,
                        activity: Activity?, onPositiveClick: DialogInterface.OnClickListener?) {
        // Skipped when the activity is missing or finishing, so no dialog is attached to a closing
        // window.
        if (activity == null || activity.isFinishing) return
        val builder = AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(positiveText, onPositiveClick)
        if (title != null) builder.setTitle(title)
        // The negative button has no listener and only closes the dialog.
        if (negativeText != null) builder.setNegativeButton(negativeText, null)
        builder.show()
    }

    @JvmStatic
    fun showAlert(title: String?, message: String, positiveText: String, negativeText: String?, cancelable: Boolean,
                  activity: Activity?, onPositiveClick: DialogInterface.OnClickListener?) =
        showAlertDialog(title, message, positiveText, negativeText, cancelable, activity, onPositiveClick)

    @JvmStatic
    fun showAlertMessage(message: String, activity: Activity?) =
        showAlertDialog(null, message, activity?.getString(android.R.string.ok) ?: "OK", null, true, activity, null)

    /**
     * A list of the items' labels; the tapped item goes to the callback and the list closes.
     */
    @JvmStatic
    fun showListDialog(activity: Activity?, layoutId: Int, items: List<DialogItemViewModel>, callback: IGenericCallback<DialogItemViewModel>) {
        if (activity == null || activity.isFinishing) return
        // The labels are built in item order, so the tapped index `which` picks the matching item.
        val labels = items.map { it.label }.toTypedArray<CharSequence>()
        AlertDialog.Builder(activity).setItems(labels) { dialog, which ->
            dialog.dismiss()
            // The dialog is dismissed before the callback runs, so the callback can open another
            // dialog.
            callback.onSuccess(items[which])
        }.show()
    }

    @JvmStatic
    fun showPopupMenu(activity: Activity?, layoutId: Int, items: List<DialogItemViewModel>, callback: IGenericCallback<DialogItemViewModel>) =
        showListDialog(activity, layoutId, items, callback)
}
