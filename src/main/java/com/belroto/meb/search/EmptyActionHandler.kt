package com.belroto.meb.search

import unnamed.BaseComponent

/**
 * No-op action callback for requests whose intermediate actions need no handling.
 */
object EmptyActionHandler : (BaseComponent) -> Unit {

    override fun invoke(action: BaseComponent) {
        // The action is ignored.
    }
}
