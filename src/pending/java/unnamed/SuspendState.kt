/*
 * Lists three coroutine suspension states: suspended, still undecided, or resumed.
 */
package unnamed

internal enum class SuspendState {

    /** コルーチンの中断確定状態 */
    COROUTINE_SUSPENDED,

    /** 未定状態 */
    UNDECIDED,

    /** コルーチン再開状態 */
    RESUMED
}
