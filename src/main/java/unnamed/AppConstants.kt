/*
 * Holds one compile-time flag, alwaysRefresh, which is set to false.
 */
package unnamed

object AppConstants {
    const val alwaysRefresh = false
}
