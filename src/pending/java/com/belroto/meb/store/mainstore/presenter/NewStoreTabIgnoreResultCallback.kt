package com.belroto.meb.store.mainstore.presenter

import unnamed.IgnoreBookResult

/**
 * Ignores ignore-book failures.
 */
object NewStoreTabIgnoreResultCallback : (IgnoreBookResult.Fail) -> Unit {
    override fun invoke(it: IgnoreBookResult.Fail) {
        // no-op
    }
}
