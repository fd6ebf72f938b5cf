/*
 * Declares FreeBooksResult as another name for BookPurchaseResult, the same type.
 */
package unnamed

typealias FreeBooksResult = BookPurchaseResult
