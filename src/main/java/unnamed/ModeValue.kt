/*
 * Pairs a filter mode with a string value for that mode.
 */
package unnamed

class ModeValue(
        val mode: FilterMode,
        val value: String
)
