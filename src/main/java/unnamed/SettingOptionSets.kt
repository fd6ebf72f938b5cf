package unnamed

/**
 * The choices of the settings' option dialogs that the menu config does not hold.
 */
object SettingOptionSets {
    fun store() = SettingGroup(listOf(
        SettingMenuItem.STORE_OPTIONS_GRID,
        SettingMenuItem.STORE_OPTIONS_LIST,
        SettingMenuItem.STORE_OPTIONS_CANCEL
    ))

    fun storage() = SettingGroup(SettingsMenuConfig.STORAGE_OPTIONS.items + SettingMenuItem.CHANGE_STORAGE_OPTIONS_CANCEL)
}
