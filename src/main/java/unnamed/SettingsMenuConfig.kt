/*
 * Defines fixed groups of settings menu items and joins them, six at a time, into
 * SettingListViewModel screens for full, social, member, basic and guest cases. In each screen the
 * groups come in the same order: account, member, reader, shelf sort, download, common. Some
 * groups add or drop items depending on AppConfig flags, camera autofocus or the Android version,
 * using listOfNotNull or an if. Screens share the same group objects, and a screen with no section
 * for a slot gets an empty SettingGroup there. Two sub-menu groups for language and storage sit
 * beside the screens.
 */
package unnamed

import android.os.Build

/**
 * Each group is built once, when this object is first touched, so flags read here (AppConfig,
 * camera autofocus) are fixed for the life of the process.
 */
object SettingsMenuConfig {
    // Account Menu Groups
    val ACCOUNT_MENU_FULL = SettingGroup(listOfNotNull(
        SettingMenuItem.SYNC_MY_SHELF,
        SettingMenuItem.CONNECT_WITH_FACEBOOK,
        if (AppConfig.lineLoginEnabled) SettingMenuItem.CONNECT_WITH_LINE else null,
        SettingMenuItem.EDIT_PROFILE,
        SettingMenuItem.CHANGE_PASSWORD,
        if (AppConfig.notificationEnabled) SettingMenuItem.NOTIFICATION else null,
        SettingMenuItem.LOGOUT
    ))

    /**
     * Used by GUEST_READER_SETTINGS; unlike GUEST_ACCOUNT_MENU it also offers REGISTER.
     */
    val GUEST_MENU = SettingGroup(listOf(
        SettingMenuItem.SYNC_MY_SHELF,
        SettingMenuItem.LOGIN,
        SettingMenuItem.REGISTER
    ))

    /**
     * Lists CONNECT_WITH_LINE and NOTIFICATION without the AppConfig checks that ACCOUNT_MENU_FULL
     * applies, and leaves out EDIT_PROFILE.
     */
    val ACCOUNT_MENU_SOCIAL = SettingGroup(listOf(
        SettingMenuItem.SYNC_MY_SHELF,
        SettingMenuItem.CONNECT_WITH_FACEBOOK,
        SettingMenuItem.CONNECT_WITH_LINE,
        SettingMenuItem.CHANGE_PASSWORD,
        SettingMenuItem.NOTIFICATION,
        SettingMenuItem.LOGOUT
    ))

    val ACCOUNT_MENU_BASIC = SettingGroup(listOf(
        SettingMenuItem.SYNC_MY_SHELF,
        SettingMenuItem.EDIT_PROFILE,
        SettingMenuItem.CHANGE_PASSWORD,
        SettingMenuItem.LOGOUT
    ))

    val GUEST_ACCOUNT_MENU = SettingGroup(listOf(
        SettingMenuItem.SYNC_MY_SHELF,
        SettingMenuItem.LOGIN
    ))

    // Member Menu Groups
    val MEMBER_MENU_FULL = SettingGroup(listOfNotNull(
        SettingMenuItem.MY_ORDER_HISTORY,
        SettingMenuItem.MY_SUBSCRIPTION,
        SettingMenuItem.MY_PRIVILEGE,
        SettingMenuItem.MY_DEVICES,
        SettingMenuItem.MY_MEB_COIN,
        if (AppConfig.scannerEnabled && GlobalVariables.hasCameraAutofocus(GlobalVariables.appContext)) SettingMenuItem.SCANNER else null
    ))

    /**
     * SCANNER is added only when AppConfig.scannerEnabled is on and the device reports camera
     * autofocus; otherwise this group holds just MY_PRIVILEGE.
     */
    val MEMBER_MENU_PARTIAL = SettingGroup(listOfNotNull(
        SettingMenuItem.MY_PRIVILEGE,
        if (AppConfig.scannerEnabled && GlobalVariables.hasCameraAutofocus(GlobalVariables.appContext)) SettingMenuItem.SCANNER else null
    ))

    /**
     * The only group with MY_THE_ONE, and it has no SCANNER item.
     */
    val MEMBER_MENU_ALL = SettingGroup(listOf(
        SettingMenuItem.MY_ORDER_HISTORY,
        SettingMenuItem.MY_SUBSCRIPTION,
        SettingMenuItem.MY_PRIVILEGE,
        SettingMenuItem.MY_DEVICES,
        SettingMenuItem.MY_THE_ONE,
        SettingMenuItem.MY_MEB_COIN
    ))

    val MEMBER_MENU_CORE = SettingGroup(listOf(
        SettingMenuItem.MY_SUBSCRIPTION,
        SettingMenuItem.MY_PRIVILEGE,
        SettingMenuItem.MY_DEVICES
    ))

    val MEMBER_MENU_BASIC = SettingGroup(listOf(
        SettingMenuItem.MY_ORDER_HISTORY,
        SettingMenuItem.MY_SUBSCRIPTION,
        SettingMenuItem.MY_PRIVILEGE,
        SettingMenuItem.MY_DEVICES
    ))

    // Reader Menu Groups
    val READER_MENU_FULL = SettingGroup(listOf(
        SettingMenuItem.VERTICAL_SCROLL_READER,
        SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF,
        SettingMenuItem.SHOW_PDF_HORIZONTAL_RED_LINE,
        SettingMenuItem.SHOW_EPUB_PAGE_NUMBER,
        SettingMenuItem.SYNC_READING_PAGE
    ))

    /**
     * READER_MENU_FULL without SYNC_READING_PAGE.
     */
    val READER_MENU_NO_SYNC = SettingGroup(listOf(
        SettingMenuItem.VERTICAL_SCROLL_READER,
        SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF,
        SettingMenuItem.SHOW_PDF_HORIZONTAL_RED_LINE,
        SettingMenuItem.SHOW_EPUB_PAGE_NUMBER
    ))

    /**
     * Keeps SYNC_READING_PAGE but drops the PDF red line and EPUB page number items.
     */
    val READER_MENU_MINIMAL = SettingGroup(listOf(
        SettingMenuItem.VERTICAL_SCROLL_READER,
        SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF,
        SettingMenuItem.SYNC_READING_PAGE
    ))

    /**
     * Used by both guest screens; it has no sync item.
     */
    val READER_MENU_BASIC = SettingGroup(listOf(
        SettingMenuItem.VERTICAL_SCROLL_READER,
        SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF
    ))

    // Shelf Sort Menu Groups
    val SHELF_SORT_MENU_FULL = SettingGroup(listOf(
        SettingMenuItem.SORT_MYSHELF_BY,
        SettingMenuItem.SORT_BOOK_SERIES,
        SettingMenuItem.LOCK_SCREEN_PASSWORD,
        SettingMenuItem.SYNC_ALL_SHELF_STATUS
    ))

    /**
     * SHELF_SORT_MENU_FULL without SYNC_ALL_SHELF_STATUS.
     */
    val SHELF_SORT_MENU = SettingGroup(listOf(
        SettingMenuItem.SORT_MYSHELF_BY,
        SettingMenuItem.SORT_BOOK_SERIES,
        SettingMenuItem.LOCK_SCREEN_PASSWORD
    ))

    val SHELF_SORT_BASIC = SettingGroup(listOf(
        SettingMenuItem.SORT_MYSHELF_BY,
        SettingMenuItem.SORT_BOOK_SERIES
    ))

    // Download Menu Groups
    val DOWNLOAD_MENU = SettingGroup(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, moving to external storage is offered ahead of the download
            // manager.
            listOf(SettingMenuItem.MOVE_TO_EXTERNAL_STORAGE, SettingMenuItem.DOWNLOAD_MANAGER)
        } else {
            listOf(SettingMenuItem.DOWNLOAD_MANAGER)
        }
    )

    /**
     * DOWNLOAD_MENU_ALT, DOWNLOAD_MENU_GUEST and DOWNLOAD_MENU_MEMBER each hold only
     * DOWNLOAD_MANAGER, but each is a separate object.
     */
    val DOWNLOAD_MENU_ALT = SettingGroup(listOf(SettingMenuItem.DOWNLOAD_MANAGER))
    val DOWNLOAD_MENU_GUEST = SettingGroup(listOf(SettingMenuItem.DOWNLOAD_MANAGER))
    val DOWNLOAD_MENU_MEMBER = SettingGroup(listOf(SettingMenuItem.DOWNLOAD_MANAGER))

    // Common Menu Group
    val COMMON_MENU = SettingGroup(listOf(
        SettingMenuItem.CHANGE_LANGUAGE,
        SettingMenuItem.CONTACT_US
    ))

    // Setting screens built from the groups above
    val READER_SETTINGS_DEFAULT = SettingListViewModel(ACCOUNT_MENU_FULL, MEMBER_MENU_FULL, READER_MENU_FULL, SHELF_SORT_MENU_FULL, DOWNLOAD_MENU, COMMON_MENU)
    val GUEST_READER_SETTINGS = SettingListViewModel(GUEST_MENU, MEMBER_MENU_PARTIAL, READER_MENU_NO_SYNC, SHELF_SORT_MENU, DOWNLOAD_MENU_ALT, COMMON_MENU)
    /**
     * Same groups as READER_SETTINGS_DEFAULT except for the account group, ACCOUNT_MENU_SOCIAL.
     */
    val SOCIAL_READER_SETTINGS = SettingListViewModel(ACCOUNT_MENU_SOCIAL, MEMBER_MENU_FULL, READER_MENU_FULL, SHELF_SORT_MENU_FULL, DOWNLOAD_MENU, COMMON_MENU)
    /**
     * Differs from READER_SETTINGS_DEFAULT only in its member group, MEMBER_MENU_ALL.
     */
    val ACCOUNT_SETTINGS = SettingListViewModel(ACCOUNT_MENU_FULL, MEMBER_MENU_ALL, READER_MENU_FULL, SHELF_SORT_MENU_FULL, DOWNLOAD_MENU, COMMON_MENU)
    /**
     * Has no shelf sort section: that slot gets an empty group.
     */
    val MEMBER_ACCOUNT_SETTINGS = SettingListViewModel(ACCOUNT_MENU_BASIC, MEMBER_MENU_CORE, READER_MENU_MINIMAL, SettingGroup(emptyList()), DOWNLOAD_MENU_GUEST, COMMON_MENU)
    /**
     * GUEST_ACCOUNT_SETTINGS and GUEST_SETTINGS take the same groups, and each builds its own
     * empty groups for the member and shelf sort slots.
     */
    val GUEST_ACCOUNT_SETTINGS = SettingListViewModel(GUEST_ACCOUNT_MENU, SettingGroup(emptyList()), READER_MENU_BASIC, SettingGroup(emptyList()), DOWNLOAD_MENU_GUEST, COMMON_MENU)
    /**
     * Like MEMBER_ACCOUNT_SETTINGS, but MEMBER_MENU_BASIC adds order history, the shelf sort slot
     * gets SHELF_SORT_BASIC and downloads use DOWNLOAD_MENU_MEMBER.
     */
    val BASIC_ACCOUNT_SETTINGS = SettingListViewModel(ACCOUNT_MENU_BASIC, MEMBER_MENU_BASIC, READER_MENU_MINIMAL, SHELF_SORT_BASIC, DOWNLOAD_MENU_MEMBER, COMMON_MENU)
    val GUEST_SETTINGS = SettingListViewModel(GUEST_ACCOUNT_MENU, SettingGroup(emptyList()), READER_MENU_BASIC, SettingGroup(emptyList()), DOWNLOAD_MENU_GUEST, COMMON_MENU)

    // Sub-menu Groups
    val LANGUAGE_OPTIONS = SettingGroup(listOf(
        SettingMenuItem.CHANGE_LANGUAGE_THAI,
        SettingMenuItem.CHANGE_LANGUAGE_ENG
    ))

    /**
     * Storage sub-menu in which choosing a path comes before the default option.
     */
    val STORAGE_OPTIONS = SettingGroup(listOf(
        SettingMenuItem.CHANGE_STORAGE_OPTIONS_SELECT_PATH,
        SettingMenuItem.CHANGE_STORAGE_OPTIONS_DEFAULT
    ))
}
