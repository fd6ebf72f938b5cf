/*
 * A single shared HeaderState instance that carries no data.
 */
package unnamed

object EmptyHeader : HeaderState()
