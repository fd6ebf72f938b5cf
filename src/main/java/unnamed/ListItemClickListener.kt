/*
 * Single-method callback for a tapped row's position; a Kotlin lambda can implement it.
 */
package unnamed

fun interface ListItemClickListener {
    fun onItemClick(position: Int)
}
