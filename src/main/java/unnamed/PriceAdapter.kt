/*
 * Another name for IssuePriceAdapter; both names refer to one class.
 */
package unnamed

typealias PriceAdapter = IssuePriceAdapter
