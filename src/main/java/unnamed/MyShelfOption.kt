/*
 * Menu options for the shelf screen. The theme option reads its label and short title each time
 * they are accessed.
 */
package unnamed

import com.belroto.meb.R
import unnamed.ManagerRegistry.themeManager

sealed class MyShelfOption(
    label: String,
) : BaseMenuItem(label) {

    object ThemeOption : MyShelfOption(
        label = "Theme"
    ), SettingOptionLabels {
        /**
         * The "Theme" passed to the base class is shadowed here by the string resource.
         */
        override val label: String get() = ResourceUtils.getString(R.string.myshelf_option_dialog_theme_label)

        /**
         * Reads the selected theme from themeManager on every access, so it reflects the current
         * theme.
         */
        override val shortTitle: String get() {
            return themeManager.getSelectedTheme().themeName
        }
    }
}
