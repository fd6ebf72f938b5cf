/*
 * Callback that accepts any BaseEntity and does nothing with it.
 */
package com.belroto.meb.store.mainstore.presenter

import unnamed.BaseEntity

object NewStoreTabNoOpCallback : (BaseEntity) -> Unit {
    override fun invoke(it: BaseEntity) {
        // no-op
    }
}
