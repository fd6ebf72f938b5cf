/*
 * Gives page sizes the same type as layout sizes, under a second name.
 */
package unnamed

typealias PageSize = LayoutSize
