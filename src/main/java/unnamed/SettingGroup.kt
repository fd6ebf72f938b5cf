/*
 * Groups setting menu items; equality and hashing follow the item list.
 */
package unnamed

data class SettingGroup(val items: List<SettingMenuItem>)
