/*
 * Wraps a list of book ids as one selection value.
 */
package unnamed

class BookIdSelection(val bookIdList: List<Int>)
