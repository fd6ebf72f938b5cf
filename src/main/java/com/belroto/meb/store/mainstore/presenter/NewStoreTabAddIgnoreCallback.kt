/*
 * Adapts a Result from the add-ignore request into two plain callbacks: successAction runs on
 * success and failAction on failure, ignoring both payloads.
 */
package com.belroto.meb.store.mainstore.presenter

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook

class NewStoreTabAddIgnoreCallback(private val successAction: () -> Unit, private val failAction: () -> Unit) : (Result<UserAddIgnoreBook.Fail, Boolean>) -> Unit {
    override fun invoke(it: Result<UserAddIgnoreBook.Fail, Boolean>) {
        it.onSuccess { successAction() }.onFail { failAction() }
    }
}
