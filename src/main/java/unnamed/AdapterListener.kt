/*
 * A single callback telling a listener that adapter data has changed.
 */
package unnamed

interface AdapterListener {
    fun notifyDataChange()
}
