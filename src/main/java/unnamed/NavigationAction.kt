package unnamed

/**
 * What a navigation link does with the bottom bar: Select always switches to its tab, SelectIfNone
 * only when no tab is shown yet.
 */
enum class NavigationAction {
    Select,
    SelectIfNone
}
