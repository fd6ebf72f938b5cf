/*
 * Models the call named by METHOD: a request with a token and a store-visibility flag, and a reply
 * with server time, a count and bundle types.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import java.util.Date

class UserSearchBundleType {
    companion object {
        const val METHOD: String = "userSearchBundleType"
    }

    class Request(val token: String, val is_show_in_store: String) : BaseRequest()
    class Data(val server_datetime: Date,
               val count: Int,
               val bundle_type_list: List<StoreBundleData>)
}
