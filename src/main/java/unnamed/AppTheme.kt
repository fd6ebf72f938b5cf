/*
 * Maps each app theme to the resource ids that are applied together: activity style, normal and
 * full-screen dialog styles, window background drawable and navigation background color.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.belroto.meb.R

/**
 * The constructor parameter order fixes which resource each positional argument fills, so Light
 * and Dark must list their values in the same order.
 */
enum class AppTheme(
    @StyleRes
    val activityThemeResId: Int,
    @StyleRes
    val dialogThemeResId: Int,
    @StyleRes
    val fullScreenDialogThemResId: Int,
    @DrawableRes
    val windowBackgroundResId: Int,
    @ColorRes
    val navigationBackgroundResId: Int
) {
    Light(
        R.style.MyAppTheme,
        R.style.DialogFragmentTheme,
        R.style.DialogFragmentThemeFullScreen,
        R.drawable.app_theme_window_background,
        R.color.app_color_base_window_bg
    ),
    Dark(
        R.style.MyAppTheme_Dark,
        R.style.DialogFragmentTheme_Dark,
        R.style.DialogFragmentThemeFullScreen_Dark,
        R.drawable.app_theme_window_background_dark,
        R.color.app_color_base_window_bg_dark
    )
}
