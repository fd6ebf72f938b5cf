/*
 * Adds extension helpers for views: inflating a layout with this group as parent, setting a
 * typeface on the text of every TabLayout tab, and styling a view as a themed card whose
 * background follows the theme selected in ManagerRegistry.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belroto.meb.R
import com.google.android.material.tabs.TabLayout

fun ViewGroup.inflate2(
    layout: Int,
    attachToRoot: Boolean = false
): View {
    return LayoutInflater.from(context)
        .inflate(layout, this, attachToRoot)
}

/**
 * Forwards to inflate2, so both default to not attaching the inflated view to this group.
 */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View = inflate2(layout, attachToRoot)

fun TabLayout.applyFont(typeface: Typeface) {
    // Assumes the first child holds one ViewGroup per tab; either cast throws ClassCastException
    // otherwise.
    val root = getChildAt(0) as ViewGroup
    for (i in 0 until root.childCount) {
        val tabViewChild = root.getChildAt(i) as ViewGroup
        for (j in 0 until tabViewChild.childCount) {
            val tabViewChildChild = tabViewChild.getChildAt(j)
            if (tabViewChildChild is TextView) {
                tabViewChildChild.typeface = typeface
            }
        }
    }
}

fun TabLayout.applyMebFont(context: Context) {
    applyFont(Typeface.createFromAsset(context.assets, DisplayScale.FONT_TYPE))
}

fun View.applyCardBackground() {
    val themeManager = ManagerRegistry.getThemeManager()
    val app = context
    val drawable: Drawable?
    val theme = themeManager.getSelectedTheme().appTheme
    if (theme == AppTheme.Dark) {
        drawable = ResourceUtils.getDrawable(app, R.drawable.app_card_background_dark)
    }
    else {
        drawable = ResourceUtils.getDrawable(app, R.drawable.app_card_background)
    }
    background = drawable

    // Converts 1dp to pixels and truncates, e.g. 2.75 becomes 2; the bottom gets no padding.
    val pixels = ResourceUtils.dpToPx(1.0, app).toInt()
    setPadding(pixels, pixels, pixels, 0)
    // clipToOutline exists only from API 21 onward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        clipToOutline = true
    }
}
