/*
 * Callback contract with one method, invoked when something is dismissed.
 */
package unnamed

interface DismissListener {

    fun onDismiss()

}
