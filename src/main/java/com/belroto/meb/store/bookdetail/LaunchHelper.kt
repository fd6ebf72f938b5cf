/*
 * Holds a suspending block and runs it with a caller-supplied coroutine scope as receiver.
 */
package com.belroto.meb.store.bookdetail

import kotlinx.coroutines.CoroutineScope

class LaunchHelper(private val block: suspend CoroutineScope.() -> Unit) {

    suspend fun execute(scope: CoroutineScope) {
        scope.block()
    }
}
