package unnamed

import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData

/**
 * The user's themes as ThemeManager keeps them; the map holds a Platform for each theme id.
 */
interface ThemeRepository {

    fun handleUserThemes(data: UserGetMyThemesData)

    fun fetchLocalThemes()

    fun setTheme(themeId: Int)

    fun getSelectedTheme(): Platform

    fun getThemeMap(): Map<Int, Platform>
}
