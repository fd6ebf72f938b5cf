/*
 * Combines Transformer and MarkerResult under one type without adding members.
 */
package unnamed

interface ResultTransformer<T, R> : Transformer<T, R>, MarkerResult<R>
