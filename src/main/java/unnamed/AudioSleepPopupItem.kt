/*
 * Pairs a popup entry's shown text with its integer value.
 */
package unnamed

data class AudioSleepPopupItem(val text: String, val value: Int)
