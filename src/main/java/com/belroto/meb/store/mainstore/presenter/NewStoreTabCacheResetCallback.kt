package com.belroto.meb.store.mainstore.presenter

import unnamed.CacheBookFail
import unnamed.GetCacheBookData

/**
 * Wraps a policy callback so the cache state is cleared before the next step.
 */
class NewStoreTabCacheResetCallback(private val cacheState: GetCacheBookData, private val next: (CacheBookFail) -> Unit) : (CacheBookFail) -> Unit {
    override fun invoke(it: CacheBookFail) {
        // reset the cache state before passing the result on
        cacheState.reset()
        // The reset must come first so the next callback sees a clean cache state.
        next(it)
    }
}
