package unnamed

/**
 * Posted when a shelf setting changed: its view mode, its sort or its grouping.
 */
class SettingChangedEvent(val type: Type) {
    enum class Type {
        ViewMode,
        Sort,
        Grouping
    }
}
