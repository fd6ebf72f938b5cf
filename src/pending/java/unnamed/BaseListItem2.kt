/*
 * Open, empty subclass of DefaultReflectionFactory that other classes can extend.
 */
package unnamed

open class BaseListItem2 : DefaultReflectionFactory()
