/*
 * Empty sealed root, so a when over its subclasses can be exhaustive.
 */
package unnamed

sealed class AbstractBaseModel {}
