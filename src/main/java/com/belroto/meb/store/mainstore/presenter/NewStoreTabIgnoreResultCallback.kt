/*
 * Failure handler for the add-ignore request that drops every UserAddIgnoreBook.Fail it receives.
 */
package com.belroto.meb.store.mainstore.presenter

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook

object NewStoreTabIgnoreResultCallback : (UserAddIgnoreBook.Fail) -> Unit {
    override fun invoke(it: UserAddIgnoreBook.Fail) {
        // no-op
    }
}
