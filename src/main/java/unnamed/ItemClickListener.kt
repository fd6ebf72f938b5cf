package unnamed

/**
 * Told which row of a list was tapped, by its adapter position.
 */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
