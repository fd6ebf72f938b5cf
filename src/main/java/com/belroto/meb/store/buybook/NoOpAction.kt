/*
 * A shared zero-argument action that does nothing, for callers that require one.
 */
package com.belroto.meb.store.buybook

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
