package unnamed

import android.content.ContentValues

/**
 * The user's app settings, kept in the current user's row of the users table; a new user reads
 * the table's column defaults. A new shelf sort or series sort is posted as a SettingChangedEvent,
 * on which the shelf redraws.
 */
class SettingManager private constructor() {

    companion object {
        private val settingManager by lazy { SettingManager() }

        @JvmStatic
        fun getInstance(): SettingManager = settingManager
    }

    /**
     * A device (guest) login gets the menus with log in and register in place of the account
     * items.
     */
    val settingMenus: SettingListViewModel
        get() = if (GlobalVariables.getCurrentUserProfile()?.userName?.startsWith("mebuser-") == true)
            SettingsMenuConfig.GUEST_READER_SETTINGS else SettingsMenuConfig.READER_SETTINGS_DEFAULT

    var isVerticalScrollReader: Boolean
        get() = getInt("use_horizontal_scroll_reader", 1) == 0
        set(value) = setInt("use_horizontal_scroll_reader", if (value) 0 else 1)

    var isInvertBackgroundColorPdf: Boolean
        get() = getInt("pdf_invert_background", 0) == 1
        set(value) = setInt("pdf_invert_background", if (value) 1 else 0)

    var isShowPdfHorizontalRedLine: Boolean
        get() = getInt("show_horizontal_red_line_pdf", 0) == 1
        set(value) = setInt("show_horizontal_red_line_pdf", if (value) 1 else 0)

    var isSyncReadingPage: Boolean
        get() = getInt("is_sync_reading_page_enabled", 1) == 1
        set(value) = setInt("is_sync_reading_page_enabled", if (value) 1 else 0)

    var isShowEpubPageNumber: Boolean
        get() = getInt("show_page_number_epub", 0) == 1
        set(value) = setInt("show_page_number_epub", if (value) 1 else 0)

    /**
     * The users table has no column for it, so it lasts while the app runs.
     */
    var isEpubLightMode = false

    /**
     * Nothing in the app sets these and the users table has no column for them, so they last while the app runs.
     */
    var offlineMode = false
    var useServerDate = false
    fun isOfflineMode() = offlineMode
    fun isUseServerDate() = useServerDate

    var isSyncAllShelfStatus: Boolean
        get() = getInt("use_sync_all_shelf_status", 1) == 1
        set(value) = setInt("use_sync_all_shelf_status", if (value) 1 else 0)

    var isDownloadManager: Boolean
        get() = getInt("use_android_download_manager", 1) == 1
        set(value) = setInt("use_android_download_manager", if (value) 1 else 0)

    var isFacebookLinked: Boolean
        get() = getInt("isFacebookMatched", 0) == 1
        set(value) = setInt("isFacebookMatched", if (value) 1 else 0)

    val isLineLinked: Boolean
        get() = getInt("is_line_match", 0) == 1

    val isLockScreenPassword: Boolean
        get() = LockManager.getInstance().appLock.isEnabled

    /**
     * 0 is Thai and 1 English, as in StringResources; the strings switch at once.
     */
    var isEnglishLanguage: Boolean
        get() = getInt("language_mode", StringResources.THAI) == StringResources.ENGLISH
        set(value) {
            setInt("language_mode", if (value) StringResources.ENGLISH else StringResources.THAI)
            GlobalVariables.setDisplayMode(if (value) StringResources.ENGLISH else StringResources.THAI)
        }

    var currentSortMode: SortMode
        get() = SortMode.values().getOrElse(getInt("showFilter", 0)) { SortMode.SORT_BY_RECENT_ACTIVITY }
        set(value) {
            setInt("showFilter", value.ordinal)
            SettingChangedEvent(SettingChangedEvent.Type.Sort).postBus()
        }

    /** The shelf's layout, a ViewMode's data; show_as_list's -1 default reads as the grid. */
    var shelfViewMode: Int
        get() = getInt("show_as_list", ViewMode.GRID.data)
        set(value) = setInt("show_as_list", value)

    var bookSeriesSort: BookSeriesSort?
        get() = BookSeriesSort.lookup(getInt("sort_book_series_by", 0))
        set(value) {
            setInt("sort_book_series_by", (value ?: BookSeriesSort.SAME_AS_SHELF).ordinal)
            SettingChangedEvent(SettingChangedEvent.Type.Grouping).postBus()
        }

    /**
     * show_as_list: -1 (the column default) and 0 show the store as a grid, 1 as a list.
     */
    fun setStoreViewGrid() = setInt("show_as_list", 0)

    fun setStoreViewList() = setInt("show_as_list", 1)

    fun setFacebookMatched(matched: Boolean) {
        isFacebookLinked = matched
    }

    /**
     * The folder chosen for the book files, and the user it was chosen for.
     */
    var storagePath: String? = null
    var storageOwner: String? = null

    private val userName: String?
        get() = GlobalVariables.getCurrentUserProfile()?.userName

    private fun getInt(column: String, default: Int): Int {
        val name = userName ?: return default
        val db = DatabaseManager.getInstance().openDatabase()
        try {
            db.rawQuery("SELECT $column FROM users WHERE user_name = ?", arrayOf(name)).use {
                return if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else default
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    private fun setInt(column: String, value: Int) {
        val name = userName ?: return
        val db = DatabaseManager.getInstance().openDatabase()
        try {
            val values = ContentValues().apply { put(column, value) }
            if (db.update("users", values, "user_name = ?", arrayOf(name)) == 0) {
                values.put("user_name", name)
                db.insert("users", null, values)
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }
}
