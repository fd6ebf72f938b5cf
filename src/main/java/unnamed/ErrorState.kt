/*
 * Singleton error state adding nothing beyond what AbstractBase provides.
 */
package unnamed

internal object ErrorState : AbstractBase()
