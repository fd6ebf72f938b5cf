/*
 * No-argument callback object whose invocation does nothing.
 */
package unnamed

internal object EmptyVoidAction : () -> Unit {
    override fun invoke() {}
}
