/*
 * Declares a single internal object extending ResultBase that adds nothing.
 */
package unnamed

internal object DefaultState5 : ResultBase()
