/*
 * Plain holder for one search tab's name, with no behaviour.
 */
package unnamed

class SearchTab(
    val tabName: String
)
