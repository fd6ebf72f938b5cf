/*
 * A predicate over menu items whose accepts defaults to matches unless overridden.
 */
package unnamed

open interface Filter {
    fun matches(item: BaseMenuItem?): Boolean

    fun accepts(item: BaseMenuItem?): Boolean = matches(item)
}
