/*
 * A generic wrapper that copies a range between arrays with System.arraycopy.
 */
package unnamed

fun <E> copy(source: Array<E>, srcPos: Int, destination: Array<E>, dstPos: Int, length: Int) {
    System.arraycopy(source, srcPos, destination, dstPos, length)
}
