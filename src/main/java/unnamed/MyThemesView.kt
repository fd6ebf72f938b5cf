package unnamed

import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData

/**
 * Theme screen contract; the map holds a Platform for each theme id.
 */
interface MyThemesView {

    fun handleUserThemes(data: UserGetMyThemesData)

    fun fetchLocalThemes()

    fun setTheme(themeId: Int)

    fun getSelectedTheme(): Platform

    fun getThemeMap(): Map<Int, Platform>
}
