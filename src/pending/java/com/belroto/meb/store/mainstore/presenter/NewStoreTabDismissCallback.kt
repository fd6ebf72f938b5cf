package com.belroto.meb.store.mainstore.presenter

import unnamed.BaseRequestPolicy
import unnamed.CacheState2

/**
 * Wraps a policy callback so the cache state is cleared before the next step.
 */
class NewStoreTabDismissCallback(private val cacheState: CacheState2, private val next: (BaseRequestPolicy) -> Unit) : (BaseRequestPolicy) -> Unit {
    override fun invoke(it: BaseRequestPolicy) {
        // reset the cache state before passing the result on
        cacheState.reset()
        // The reset must come first so the next callback sees a clean cache state.
        next(it)
    }
}
