/*
 * Lets implementers be used in for loops through the iterator operator.
 */
package unnamed

interface ItemIterable<T> {
    operator fun iterator(): Iterator<T>
}
