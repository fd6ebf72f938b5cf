/*
 * Four visibility levels, from public through protected and internal to private.
 */
package unnamed

enum class VisibilityLevel {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
