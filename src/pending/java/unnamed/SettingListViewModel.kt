package unnamed

/**
 * Every section defaults to an empty list, so unset sections render nothing.
 */
data class SettingListViewModel(
        val accountList: SettingList = SettingList (
                emptyList()
        ),
        val profileList: SettingList = SettingList (
                emptyList()
        ),
        val readerList: SettingList = SettingList (
                emptyList()
        ),
        val myshelfList: SettingList = SettingList (
                emptyList()
        ),
        val advanceList: SettingList = SettingList (
                emptyList()
        ),
        val generalList: SettingList = SettingList (
                emptyList()
        )
)
