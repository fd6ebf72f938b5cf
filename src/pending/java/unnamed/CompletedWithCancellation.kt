/*
 * Pairs a result value with an optional handler taking the cancellation cause; toString shows only
 * the value.
 */
package unnamed

public class CompletedWithCancellation(

    @JvmField
    val value: Any?,

    @JvmField

    val onCancellation: ((cause: Throwable) -> Unit)?
) {
    override fun toString(): String = "CompletedWithCancellation[$value]"
}
