/*
 * Holds a text label and a float value, compared by value as a data class.
 */
package unnamed

data class AudioSpeedPopupItem(val text: String, val value: Float)
