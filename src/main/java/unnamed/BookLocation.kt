/*
 * Says whether a book is in the shelf or in the store.
 */
package unnamed

enum class BookLocation {
  BOOK_IN_SHELF,
  BOOK_IN_STORE
}
