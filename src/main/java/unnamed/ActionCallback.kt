/*
 * Callback with one positive and one negative outcome, neither taking arguments.
 */
package unnamed

interface ActionCallback {

    fun onPositive()

    fun onNegative()

}
