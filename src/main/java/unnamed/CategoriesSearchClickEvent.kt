/*
 * Carries the tab name for a categories search click.
 */
package unnamed

class CategoriesSearchClickEvent(
    val tabName: String,
)
