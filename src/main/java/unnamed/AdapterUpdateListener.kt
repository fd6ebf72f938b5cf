package unnamed

/**
 * Interface for notifying adapter changes
 */
interface AdapterUpdateListener {
    /**
     * Implementers should redraw the whole list.
     */
    fun notifyDataSetChanged()
    /**
     * Position is the index of the newly added item.
     */
    fun notifyItemInserted(position: Int)
}
