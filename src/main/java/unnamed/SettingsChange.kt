package unnamed

/**
 * A step that opening a book reports to the screen before, or instead of, opening it.
 */
sealed class SettingsChange
