/*
 * No-argument callback object whose invocation does nothing.
 */
package unnamed

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
