package unnamed

import android.content.Context
import android.graphics.Typeface
import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.setTabFont
import com.belroto.meb.view.style.AppFont
import com.google.android.material.tabs.TabLayout

/**
 * The app's look of a tab strip: the theme's link colour on the selected tab and its indicator,
 * the app font on every tab. Call it once the tabs exist.
 */
object TabLayoutHelper {
    @JvmStatic
    fun applyStyle(tabLayout: TabLayout, context: Context) {
        val linkColor = ThemeBindingHelper.linkColor()
        tabLayout.setSelectedTabIndicatorColor(linkColor)
        tabLayout.setTabTextColors(ResourceUtils.getColorFromAttr(R.attr.app_theme_text_color), linkColor)
        tabLayout.setTabFont(Typeface.createFromAsset(context.assets, AppFont.NOTO_SANS.regular))
    }

    @JvmStatic
    fun attach(tabLayout: TabLayout, context: Context) = applyStyle(tabLayout, context)
}
