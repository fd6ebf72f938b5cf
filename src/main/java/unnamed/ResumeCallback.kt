/*
 * A fun interface, so a lambda can supply its one resume method.
 */
package unnamed

fun interface ResumeCallback {
    fun resume()
}
