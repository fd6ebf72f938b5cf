/*
 * Saves and restores the thread-local state of each StateContextElement in a coroutine context
 * around a piece of work. updateThreadContext is called first and its result is passed to
 * restoreThreadContext. With no such elements the result is ZERO, with one it is that element's
 * saved state, and with several it is a ThreadContextState stack.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

// Marks that no element had to be updated, so nothing needs restoring
private val ZERO = SymbolValue("ZERO")

/**
 * The fold starts at 0. The first stateful element sees 0 and returns itself; the second sees an
 * element, not an Int, so it counts 1 + 1 = 2. So one element yields the element itself, and n of
 * two or more yield n.
 */
private val threadContextCounter: (Any?, CoroutineContext.Element) -> Any? =
    { countAll: Any?, element: CoroutineContext.Element ->
        if (element is StateContextElement<*>) {
            val current = countAll as? Int ?: 1
            if (current == 0) element else current + 1
        } else countAll
    }

/**
 * Keeps the first stateful element found in fold order.
 */
private val threadContextState: (StateContextElement<Any?>?, CoroutineContext.Element) -> StateContextElement<Any?>? =
    { stateful: StateContextElement<Any?>?, element: CoroutineContext.Element ->
        when {
            stateful != null -> stateful
            element is StateContextElement<*> -> element as StateContextElement<Any?>?
            else -> null
        }
    }

/**
 * Pushes each stateful element's current state so that restore can hand it back.
 */
private val updateFunction: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState =
    { state: ThreadContextState, element: CoroutineContext.Element ->
        if (element is StateContextElement<*>) state.push(element.getState(state.context))
        state
    }

/**
 * After reset, walks the elements in the same fold order and gives each the value pop returns.
 */
private val restoreFunction: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState =
    { state: ThreadContextState, element: CoroutineContext.Element ->
        if (element is StateContextElement<*>) (element as StateContextElement<Any?>).setState(state.context, state.pop())
        state
    }

fun getThreadContextCount(context: CoroutineContext): Any = context.fold(0, threadContextCounter)!!

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A count already known from an earlier call can be passed as oldState, which skips the
    // counting fold.
    val contextCount = oldState ?: getThreadContextCount(context)
    return when {
        // ZERO tells restoreThreadContext there is nothing to put back.
        contextCount === 0 -> ZERO
        contextCount is Int -> context.fold(ThreadContextState(context, contextCount), updateFunction)
        else -> (contextCount as StateContextElement<Any?>).getState(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Matches the ZERO marker from updateThreadContext: no stateful elements, so nothing to
    // restore.
    if (oldState === ZERO) return
    if (oldState is ThreadContextState) {
        oldState.reset()
        context.fold(oldState, restoreFunction)
    } else {
        (context.fold(null, threadContextState) as StateContextElement<Any?>).setState(context, oldState)
    }
}
