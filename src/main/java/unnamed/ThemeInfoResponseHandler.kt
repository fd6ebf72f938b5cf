/*
 * Handles a theme-info response off the main thread. Each returned theme is wrapped in a Platform,
 * and its images are checked against the previous version through ThemeManager. Its JSON is saved
 * to the current user's themes2 row, and the merged map replaces ThemeManager.themesById in one
 * assignment. The success callback is then posted to the main dispatcher.
 */
package unnamed
import kotlinx.coroutines.Dispatchers

import com.belroto.meb.dataaccess.webservice.theme.model.UserGetThemeInfoData

class ThemeInfoResponseHandler(
    owner: ThemeManager,
    val onSuccess: () -> Unit
) : Function1<UserGetThemeInfoData, Unit> {

    private val themeManager = owner

    override fun invoke(data: UserGetThemeInfoData) {
        CoroutineLauncher.launch(AppDispatchers.BACKGROUND) {
            handleThemeInfo(data)
        }
    }

    private fun handleThemeInfo(data: UserGetThemeInfoData) {
        data.theme_list?.let { themeList ->
            val database = DatabaseManager.getInstance().openDatabase()
            val user = themeManager.getUserManager().getCurrentUser()
            database?.let { db ->
                val tempMutableMap = themeManager.themesById.toMutableMap()
                for (theme in themeList) {
                    val newTheme = Platform(theme)
                    val oldTheme = themeManager.themesById[newTheme.getThemeId()]
                    themeManager.updateThemeResources(newTheme, oldTheme)

                    tempMutableMap[newTheme.getThemeId()] = newTheme

                    user?.let {
                        // With no current user, the map is still updated but nothing is saved.
                        db.execSQL("UPDATE themes2 SET theme_info = ? WHERE user_name = ? AND theme_id = ${newTheme.getThemeId()};",
                            arrayOf<Any?>(newTheme.toJsonString(), user.username))
                    }
                }
                themeManager.themesById = tempMutableMap.toMap()
            }
            DatabaseManager.getInstance().closeDatabase()
        }
        // This sits outside the theme_list block, so onSuccess also runs when the list is null or
        // the database does not open.
        CoroutineLauncher.launch(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }
}
