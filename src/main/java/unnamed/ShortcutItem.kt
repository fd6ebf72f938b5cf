/*
 * Lets shortcut code use ShortcutItem as a name for the category color item view model.
 */
package unnamed

typealias ShortcutItem = CategoryColorItemViewModel
