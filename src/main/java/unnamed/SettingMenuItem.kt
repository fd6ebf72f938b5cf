/*
 * Lists the entries of the settings and option menus, each with a label string resource and an
 * isUseInternet flag. toString resolves the label through LocalizationHelper on every call, so
 * adapters that print the constants show text in the current language. The groups near the end
 * cover language choices, shelf sort orders, series sort orders, store layout and storage options.
 */
package unnamed

import com.belroto.meb.R

/**
 * stringId is var and enum entries are singletons, so assigning it changes that entry's label
 * everywhere for the rest of the process.
 */
enum class SettingMenuItem(var stringId: Int, val isUseInternet: Boolean) {
    SYNC_MY_SHELF(R.string.setting_sync_my_shelf, true),
    /**
     * The buffet flag is read once, when the enum class initializes; later changes to
     * AppConfig.isBuffetEnabled do not switch the label.
     */
    MY_SUBSCRIPTION(
        if (AppConfig.isBuffetEnabled)
            R.string.setting_my_subscription_buffet
        else
            R.string.setting_my_subscription,
        true
    ),
    MY_PRIVILEGE(R.string.setting_my_privilege, true),
    MY_ORDER_HISTORY(R.string.setting_my_order_history, true),
    MY_DEVICES(R.string.setting_my_devices, true),
    SCANNER(R.string.scan_tab_label, false),
    REFRESH_BOOK_THUMBNAILS(R.string.setting_refresh_book_thumbnails, true),
    EDIT_PROFILE(R.string.setting_edit_profile, true),
    CHANGE_PASSWORD(R.string.setting_change_password, true),
    SORT_MYSHELF_BY(R.string.setting_sort_myshelf_by, false),
    SYNC_READING_PAGE(R.string.setting_sync_reading_page, false),
    SYNC_ALL_SHELF_STATUS(R.string.setting_sync_all_shelf_status, false),
    VERTICAL_SCROLL_READER(R.string.setting_vertical_scroll_reader, false),
    CHANGE_LANGUAGE(R.string.setting_change_language, false),
    LOGOUT(R.string.setting_logout, true),
    LOGIN(R.string.setting_login, true),
    CONTACT_US(R.string.setting_contact_us, true),
    MY_THE_ONE(R.string.setting_my_the_one, true),

    INVERT_BACKGROUND_COLOR_PDF(R.string.setting_invert_background_color_pdf, false),
    LOCK_SCREEN_PASSWORD(R.string.setting_lock_screen_password, false),
    MY_MEB_COIN(R.string.setting_my_meb_coin, true),
    CONNECT_WITH_FACEBOOK(R.string.setting_connect_with_facebook, true),
    CONNECT_WITH_LINE(R.string.setting_connect_with_line, true),
    MOVE_TO_EXTERNAL_STORAGE(R.string.setting_move_to_external_storage, false),
    SHOW_EPUB_PAGE_NUMBER(R.string.setting_show_epub_page_number, false),
    SHOW_PDF_HORIZONTAL_RED_LINE(R.string.setting_show_pdf_horizontal_red_line, false),

    SORT_BOOK_SERIES(R.string.setting_sort_book_series, false),

    DOWNLOAD_MANAGER(R.string.setting_download_manager, true),
    NOTIFICATION(R.string.setting_notification, true),
    REGISTER(R.string.setting_register, true),

    CHANGE_LANGUAGE_THAI(R.string.thai_language, false),
    CHANGE_LANGUAGE_ENG(R.string.english_language, false),

    /**
     * Entries keep declaration order, which ordinal() and values() follow, so inserting an entry
     * shifts the ordinals of every entry after it.
     */
    SORT_BOOK_BY_RECENT_ACTIVITY(R.string.sort_recent_activity, false),
    SORT_BOOK_BY_TITLE(R.string.sort_title, false),
    SORT_BOOK_BY_AUTHOR(R.string.sort_author, false),
    SORT_BOOK_BY_PUBLISHER(R.string.sort_publisher, false),
    SORT_BOOK_BY_CATEGORY(R.string.sort_category, false),
    SORT_BOOK_BY_BOUGHT(R.string.sort_bought, false),

    SORT_BOOK_SERIES_SAME_SHELF(R.string.sort_book_series_same_shelf, false),
    SORT_BOOK_SERIES_DESCENDING(R.string.sort_book_series_descending, false),
    SORT_BOOK_SERIES_ASCENDING(R.string.sort_book_series_ascending, false),

    STORE_OPTIONS_GRID(R.string.store_options_grid, true),
    STORE_OPTIONS_LIST(R.string.store_options_list, true),
    /**
     * STORE_OPTIONS_CANCEL and CHANGE_STORAGE_OPTIONS_CANCEL share R.string.cancel, so their
     * toString results are equal; tell them apart by identity or name, never by text.
     */
    STORE_OPTIONS_CANCEL(R.string.cancel, true),

    CHANGE_STORAGE_OPTIONS_SELECT_PATH(R.string.change_storage_options_select, true),
    CHANGE_STORAGE_OPTIONS_DEFAULT(R.string.change_storage_options_default, true),
    CHANGE_STORAGE_OPTIONS_CANCEL(R.string.cancel, true),
    ;

    /**
     * The label text varies with language, so compare constants directly and persist name(), not
     * this string; valueOf also expects name().
     */
    override fun toString(): String {
        return LocalizationHelper.getLocalizedStringFromKey(stringId)
    }
}
