/*
 * Single-method interface receiving one String result, usable as a lambda.
 */
package unnamed

fun interface StringCallback {
    fun onResult(result: String)
}
