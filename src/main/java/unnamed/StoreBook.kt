/*
 * Gives store code the name StoreBook for the Book type.
 */
package unnamed

typealias StoreBook = Book
