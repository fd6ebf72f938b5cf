/*
 * A sealed root with no members, whose subclasses must share its package.
 */
package unnamed

sealed class ParentDefaultBase
