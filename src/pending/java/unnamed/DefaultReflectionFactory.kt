/*
 * Open subclass of BaseReflectionFactory that adds no behaviour of its own.
 */
package unnamed

open class DefaultReflectionFactory : BaseReflectionFactory()
