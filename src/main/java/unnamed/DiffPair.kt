/*
 * Wraps two pairs of book collections and exposes the newData pair as pair.
 */
package unnamed

class DiffPair(
	oldData: Pair<BookCollection, BookCollection>,
	newData: Pair<BookCollection, BookCollection>) {
	val pair = newData
}
