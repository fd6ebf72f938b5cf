/*
 * Empty sealed root, so a when over its subtypes can be exhaustive.
 */
package unnamed

sealed class BaseEvent
