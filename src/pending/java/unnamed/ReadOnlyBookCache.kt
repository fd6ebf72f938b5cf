/*
 * Reading isWritable always throws, and final keeps subclasses from changing that.
 */
package unnamed

open class ReadOnlyBookCache : ErrorHandlerBase2() {

    final override val isWritable: Boolean
        get() = throw UnsupportedOperationException()
}
