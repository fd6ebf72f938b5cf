/*
 * An empty class with no members or state.
 */
package unnamed

class Placeholder
