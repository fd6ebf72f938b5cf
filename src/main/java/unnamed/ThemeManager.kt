package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.belroto.meb.dataaccess.webservice.theme.ThemeAPI
import com.belroto.meb.dataaccess.webservice.theme.model.ThemeData
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the themes known for the current user and the theme that is in use. It keeps these in step
 * with the local themes2 and users tables and with the server: the server's theme list is written
 * into themes2, then themes that are new or have a changed edition are fetched again. Construction
 * loads the themes already stored on the device.
 */
class ThemeManager(
    private val userManager: UserManager
) : ThemeRepository {
    /**
     * Ids of the themes that need fresh info from the server. Each handleUserThemes call clears
     * and refills it, and fetchThemeInfo receives it when it is not empty.
     */
    private val themeIds = mutableListOf<Int>()
    /**
     * Reassigned as a whole with a new map after each local load, rather than changed in place.
     */
    var themesById = mapOf<Int, Platform>()
    /**
     * Holds the two built-in themes keyed by their own ids. getThemeMap returns it when themes are
     * disabled, and setTheme falls back to it.
     */
    private val defaultThemes = mapOf(Platform.DEFAULT_THEME.getThemeId() to Platform.DEFAULT_THEME,
        Platform.DEFAULT_DARK_THEME.getThemeId() to Platform.DEFAULT_DARK_THEME)
    /**
     * Starting value only, until fetchLocalThemes finds a users row for the current user or
     * setTheme is called.
     */
    private var currentAppTheme = if (AppConfig.APP_TYPE === "ONE") Platform.DEFAULT_DARK_THEME
        else Platform.DEFAULT_THEME

    /**
     * Runs during construction, so the stored themes load only if userManager already reports a
     * current user. Without one, themesById stays empty and the starting theme is kept.
     */
    init {
        fetchLocalThemes()
    }

    override fun getThemeMap(): Map<Int, Platform> {
        return if (AppConfig.THEMES_ENABLED) themesById else defaultThemes
    }

    val themeConfig: Platform get() = currentAppTheme

    override fun getSelectedTheme(): Platform {
        return currentAppTheme
    }

    /**
     * The selected theme under the names its readers use.
     */
    val currentTheme: Platform get() = currentAppTheme
    fun getTheme(): Platform = currentAppTheme
    fun getThemeSettings(): Platform = currentAppTheme

    fun getUserManager() : UserManager {
        return userManager
    }

    /**
     * Returns 0 when there is no current user, no database is available, or no row is found.
     * handleUserThemes calls it while holding its own open database, so the open and close pairs
     * nest.
     */
    private fun countThemeRecords(themeId: Int): Int {
        val user = userManager.getCurrentUser() ?: return 0
        var count = 0
        DatabaseManager.getInstance().openDatabase()?.let { db ->
            var c: Cursor? = null
            try {
                c = db.rawQuery("select count(*) from themes2 where user_name = ? AND theme_id = ?",
                    arrayOf(user.username, themeId.toString() + ""))
                c?.let {
                    if (it.moveToFirst()) {
                        count = it.getInt(0)
                    }
                }
            } finally {
                c?.close()
            }
        }
        // Runs whether or not openDatabase returned a database.
        DatabaseManager.getInstance().closeDatabase()
        return count
    }

    /**
     * Applies the server's theme list for the current user. It stores the default id, reads the
     * stored selected and default ids, and inserts or updates one themes2 row per theme. Once
     * every row is written, it fetches info for the changed themes and posts ThemeUpdatedEvent.
     */
    override fun handleUserThemes(data: UserGetMyThemesData) {
        val user = userManager.getCurrentUser()
        if (user != null && AppConfig.THEMES_ENABLED) {
            // Returns before the database is opened, so a missing default_theme leaves all tables
            // and state as they were.
            val defaultTheme = data.default_theme ?: return
            val myThemeList = data.available_theme_list ?: emptyList<ThemeData>()
            var success = false
            var selectedThemeId = 0
            var defaultThemeId = 0
            DatabaseManager.getInstance().openDatabase()?.let { db ->
                try {
                    db.execSQL("UPDATE users SET default_theme_id = ? WHERE user_name = ?;",
                        arrayOf<Any?>(defaultTheme.theme_id.toString(), user.username))
                    val cursor = db.rawQuery("SELECT * FROM users WHERE user_name = ?;", arrayOf(user.username))
                    if (cursor.moveToFirst()) {
                        // Both ids stay 0 when the users row is missing.
                        selectedThemeId = cursor.getInt(cursor.getColumnIndex("selected_theme_id"))
                        defaultThemeId = cursor.getInt(cursor.getColumnIndex("default_theme_id"))
                    }
                    cursor.close()
                    // Cleared so that only this response's changed themes are requested.
                    themeIds.clear()
                    myThemeList.forEach { theme ->
                        val themeId = theme.theme_id!!
                        val themeEdition = theme.theme_edition!!
                        val existingTheme = themesById[themeId]
                        // Example: theme 7 is held with edition 3 and the server sends edition 4,
                        // so 7 is queued. A theme missing from the map is queued whatever its
                        // edition.
                        if (!themesById.containsKey(themeId) || (existingTheme?.getThemeEdition() ?: 0) != themeEdition) {
                            themeIds.add(themeId)
                        }
                        val themeCount = countThemeRecords(themeId)
                        if (themeCount == 0) {
                            val values = ContentValues()
                            values.put("user_name", user.username)
                            values.put("theme_id", themeId)
                            values.put("theme_edition", themeEdition)
                            // Level 2 matches the filter in fetchLocalThemes, so only rows written
                            // here are loaded back.
                            values.put("theme_level", 2)
                            db.insert("themes2", null, values)
                        } else {
                            db.execSQL("UPDATE themes2 SET theme_edition = " + themeEdition + ", theme_level = 2 WHERE user_name = ? AND theme_id = " + themeId + ";",
                                arrayOf<Any?>(user.username))
                        }
                    }
                    // Reached only after every theme in the list has been written.
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            DatabaseManager.getInstance().closeDatabase()

            // When nothing is new or changed, the current theme stays and no event is posted.
            if (success && themeIds.size > 0) {
                fetchThemeInfo(themeIds, {
                    // Prefers the selected id and then the default id. Example: selected 0 is not
                    // in the map and default 5 is, so theme 5 is used. With neither present,
                    // DEFAULT_THEME is used.
                    val selectedTheme = themesById[selectedThemeId] ?: themesById[defaultThemeId]
                    currentAppTheme = selectedTheme ?: Platform.DEFAULT_THEME
                    postBus(ThemeUpdatedEvent())
                }, IgnoreThemeErrorHandler.instance)
            }
        }
    }

    /**
     * Does nothing when the id matches the current theme. Otherwise it swaps the theme, applies
     * its activity theme to the app context, and saves the id for the current user.
     */
    override fun setTheme(themeId: Int) {
        if (themeId != currentAppTheme.getThemeId()) {
            // Example: id 12 is in neither map, so DEFAULT_THEME is chosen, and the id saved below
            // is DEFAULT_THEME's id, not 12.
            val selectedTheme: Platform = themesById[themeId] ?: defaultThemes[themeId] ?: Platform.DEFAULT_THEME
            // release is called on the outgoing theme before it is replaced.
            currentAppTheme.release()
            currentAppTheme = selectedTheme

            val context: Context = GlobalVariables.getAppContext()
            context.setTheme(currentAppTheme.appTheme.activityThemeResId)

            val user = userManager.getCurrentUser()
            user?.let {
                DatabaseManager.getInstance().openDatabase()?.let { db ->
                    db.execSQL("UPDATE users SET selected_theme_id = ? WHERE user_name = ?;",
                        arrayOf<Any?>(currentAppTheme.getThemeId().toString(), it.username))
                }
                DatabaseManager.getInstance().closeDatabase()
            }
        }
    }

    /**
     * When themes are disabled, onSuccess runs at once with no request. Otherwise the response
     * goes to ThemeInfoResponseHandler with this manager, and errors are passed to onFail.
     */
    fun fetchThemeInfo(themeIdList: List<Int>, onSuccess: () -> Unit,
                               onFail: (Int, String, Throwable?) -> Unit) {
        if (AppConfig.THEMES_ENABLED) {
            ThemeAPI.userGetThemeInfo(themeIdList, ThemeInfoResponseHandler(this, onSuccess),
                ThemeErrorForwarder(onFail))
        } else {
            onSuccess.invoke()
        }
    }

    /**
     * With a null oldTheme nothing is deleted, and only image files that are not stored yet are
     * downloaded.
     */
    fun updateThemeResources(newTheme: Platform, oldTheme: Platform?) {
        downloadChangedComponents(
            newTheme.getPrimaryImage(),
            oldTheme?.getPrimaryImage(),
            newTheme
        )
        downloadChangedComponents(
            newTheme.getSecondaryImage(),
            oldTheme?.getSecondaryImage(),
            newTheme
        )
    }

    // Removes the old image when its version changed and downloads the new one if it is not stored yet.
    fun downloadChangedComponents(
        newComponent: Component<String>?,
        oldComponent: Component<String>?,
        theme: Platform
    ) {
        // Example: the old version is 1 and the new one is 2, so the old file is deleted. If both
        // versions share one localPath, that delete makes the exists check fail and the new image
        // is fetched.
        newComponent?.let { newComp ->
            if (oldComponent != null && newComp.version != oldComponent.version) {
                deleteLocalFile(oldComponent.localPath)
            }
            if (newComp.value != null) {
                if (!(File(newComp.localPath).exists())) {
                    downloadImage(newComp.value, newComp.localPath, ThemeActionCallback(theme))
                }
            }
        }
    }

    fun deleteLocalFile(path: String?) {
        // Null or empty paths are ignored, and the result of delete is not checked.
        if (path != null && path.length != 0) {
            val aFile = File(path)
            if (aFile.exists()) {
                aFile.delete()
            }
        }
    }

    fun downloadImage(url: String, localPath: String, callback: () -> Unit) {
        // The listener receives the target path and the callback.
        ImageLoader.getInstance(GlobalVariables.getAppContext()).load(url).download(ThemeImageDownloadListener(localPath, callback))
    }

    /**
     * Loads the current user's level-2 themes from their theme_info JSON into themesById, then
     * picks the selected theme from the users row and applies it to the app context. Without a
     * current user, nothing changes.
     */
    override fun fetchLocalThemes() {
        userManager.getCurrentUser()?.let { user ->
            if (AppConfig.THEMES_ENABLED) {
                DbHelper.withDatabase(null) {
                    val cursor = rawQuery("SELECT * FROM themes2 WHERE user_name = ? AND theme_level = ?;",
                        arrayOf(user.username, 2.toString()))
                    if (cursor.moveToFirst()) {
                        // Works on a copy, so themes already held but absent from the table stay
                        // in the map.
                        val map = themesById.toMutableMap()
                        while (!cursor.isAfterLast) {
                            try {
                                // A missing theme_info column throws IllegalArgumentException, and
                                // bad JSON throws JSONException. Either one skips only that row.
                                val themeInfo = cursor.getString(cursor.getColumnIndexOrThrow("theme_info"))
                                val theme = if (themeInfo != null) Platform(JSONObject(themeInfo)) else null
                                if (theme != null) {
                                    // Compares against the snapshot from before this load, so
                                    // images from an older edition are replaced.
                                    updateThemeResources(theme, themesById[theme.getThemeId()])
                                    map[theme.getThemeId()] = theme
                                }
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            cursor.moveToNext()
                        }
                        // Published only when at least one row matched; with no rows the previous
                        // map is kept.
                        themesById = map.toMap()
                    }
                    cursor.close()
                }
            }  else {
                themesById = defaultThemes.toMutableMap()
            }

            DbHelper.withDatabase(null) {
                val cursor = rawQuery("SELECT * FROM users WHERE user_name = ?;", arrayOf(user.username))
                // Without a users row, currentAppTheme keeps its value.
                if (cursor.moveToFirst()) {
                    val selectedThemeId = cursor.getInt(cursor.getColumnIndex("selected_theme_id"))
                    val defaultThemeId = cursor.getInt(cursor.getColumnIndex("default_theme_id"))
                    val selectedTheme = themesById[selectedThemeId]
                    // Example: selected 9 is not in the map and default 3 is, so theme 3 becomes
                    // current.
                    val defaultTheme = themesById[defaultThemeId] ?: Platform.DEFAULT_THEME
                    currentAppTheme = selectedTheme ?: defaultTheme
                }
                cursor.close()
            }

            val context: Context = GlobalVariables.getAppContext()
            context.setTheme(currentAppTheme.appTheme.activityThemeResId)
        }
    }

    companion object ThemeManagerHolder
}
