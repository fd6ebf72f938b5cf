/*
 * Two layout sizes, each carrying its lowercase string form in data.
 */
package unnamed

enum class LayoutSize(val data: String) {
    LARGE("large"),
    SMALL("small")
}
