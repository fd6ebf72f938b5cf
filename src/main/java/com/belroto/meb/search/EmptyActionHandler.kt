package com.belroto.meb.search

import unnamed.RequiredAction

/**
 * No-op action callback for requests whose intermediate actions need no handling.
 */
object EmptyActionHandler : (RequiredAction) -> Unit {

    override fun invoke(action: RequiredAction) {
        // The action is ignored.
    }
}
