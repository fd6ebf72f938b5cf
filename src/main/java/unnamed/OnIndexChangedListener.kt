/*
 * Callback that receives a new index as an Int.
 */
package unnamed

interface OnIndexChangedListener {
	fun onIndexChanged(index: Int)
}
