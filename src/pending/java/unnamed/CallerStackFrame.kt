/*
 * Chain of caller stack frames, each with an optional stack trace element.
 */
package unnamed

internal interface CallerStackFrame {
    val callerFrame: CallerStackFrame?

    val stackTraceElement: StackTraceElement?
}
