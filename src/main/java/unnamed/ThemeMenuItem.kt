/*
 * Action bar item preset with the theme menu drawable, and open for subclassing.
 */
package unnamed

import com.belroto.meb.R

open class ThemeMenuItem : ActionBarViewModel(R.drawable.more_menu_theme_text_on_header_color)
