/*
 * Pairs an enabled flag with an optional label that defaults to null.
 */
package unnamed

class TextFlag (
        val enabled: Boolean,
        val label: String? = null
)
