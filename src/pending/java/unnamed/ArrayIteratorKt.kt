/*
 * Wraps an array in an ArrayIterator so it can be traversed as an Iterator.
 */
package unnamed

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator<T>(array)
