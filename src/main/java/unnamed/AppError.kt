/*
 * An Error subclass that keeps only the message passed to its constructor.
 */
package unnamed

class AppError(message: String) : Error(message)
