package unnamed

import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData

/**
 * Theme screen contract; the map holds a Platform for each theme id.
 */
interface MyThemesView {

    fun showThemes(getMyThemes: UserGetMyThemesData?)

    fun showLoading()

    fun selectTheme(themeId: Int)

    fun getSelectedTheme(): Platform?

    fun getThemeMap(): MutableMap<Int, Platform>
}
