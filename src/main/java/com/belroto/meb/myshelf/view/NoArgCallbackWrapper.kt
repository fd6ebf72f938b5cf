/*
 * Wraps a no-argument function in a class that forwards each call.
 */
package com.belroto.meb.myshelf.view

class NoArgCallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
