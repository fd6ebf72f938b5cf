/*
 * Single-method callback that receives one Boolean value.
 */
package unnamed

interface BoolCallback {
    fun accept(value: Boolean)
}
