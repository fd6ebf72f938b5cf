/*
 * Defines the request for one bundle book, using a token, a book id and an optional bundle type,
 * plus the failure cases a caller can match on.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserRequestGetBundleBook {

    data class Request(val token: String, val book_id: Int, val bundle_type: Int?) : BaseRequest()

    sealed class Fail {
        object InternetFail : Fail()
        object InvalidInputToken : Fail()
        object InvalidInputBookId : Fail()
        object BundleExpire : Fail()
        object ThisBookIsNotInYourBundleTypes : Fail()
    }
}
