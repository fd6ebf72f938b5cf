/*
 * Holds only the display name of a tab.
 */
package unnamed

class TabItem(
    val tabName: String,
)
