/*
 * Gives the setting shortcut fragment the second name ShortcutSettingFragment.
 */
package unnamed

typealias ShortcutSettingFragment = SettingShortcutFragment
