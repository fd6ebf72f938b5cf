/*
 * Immutable holder for six setting groups that each default to an empty SettingGroup, so a default
 * instance has no entries and copy() replaces single groups.
 */
package unnamed

data class SettingListViewModel(
        val mainMenu: SettingGroup = SettingGroup (
                emptyList()
        ),
        val accountMenu: SettingGroup = SettingGroup (
                emptyList()
        ),
        val readerMenu: SettingGroup = SettingGroup (
                emptyList()
        ),
        val shelfMenu: SettingGroup = SettingGroup (
                emptyList()
        ),
        val advancedMenu: SettingGroup = SettingGroup (
                emptyList()
        ),
        val generalMenu: SettingGroup = SettingGroup (
                emptyList()
        )
)
